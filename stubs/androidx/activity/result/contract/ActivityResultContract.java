// Stand-in for androidx.activity's ActivityResultContract (an AAR), reduced to its
// SynchronousResult: a result known without starting an activity.
package androidx.activity.result.contract;

/**
 * Unlike androidx.activity, declares no createIntent or parseResult.
 */
public abstract class ActivityResultContract<I, O> {
    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
