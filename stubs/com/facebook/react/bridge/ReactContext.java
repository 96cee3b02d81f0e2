// Stand-in for React Native's ReactContext: the context of one React instance; work for the
// native modules runs in order on the instance's own queue thread.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReactContext extends ContextWrapper {
    private final ExecutorService nativeModulesQueue = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mqt_native_modules");
        thread.setDaemon(true);
        return thread;
    });

    public ReactContext(Context base) {
        super(base);
    }

    public void runOnNativeModulesQueueThread(Runnable runnable) {
        nativeModulesQueue.execute(runnable);
    }
}
