/*
 * Runnable that carries an owner, a payload and an int kind to the UI thread, where run acts on
 * the kind.
 */
package runnables

import app.permission.DrmSetupTask
import app.permission.TaskRunner
import drmsession.DrmSessionSource
import video.ExoPlayerView

/** A step handed to the UI thread: kind 13 builds the player source of TaskRunner kind 8's view with its DRM session. */
class DeferredCall(val owner: TaskRunner, val payload: Any?, val kind: Int, flag: Boolean) : Runnable {
    override fun run() {
        // Any kind other than 13 does nothing; for 13, owner.target and its view are cast and
        // throw ClassCastException on other types, and payload may be null.
        if (kind == 13) ((owner.target as DrmSetupTask).view as ExoPlayerView).initializePlayerSource(payload as DrmSessionSource?)
    }
}
