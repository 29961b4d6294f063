// Stand-in for AndroidX's ActivityResultContract: only its SynchronousResult holder is used.
package androidx.activity.result.contract;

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
