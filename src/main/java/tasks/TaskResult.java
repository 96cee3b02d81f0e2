package tasks;

/** The result of an asynchronous task: once complete, its value or the exception it failed with. */
public class TaskResult {
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        complete = true;
        result = value;
    }

    public void setException(Exception error) {
        complete = true;
        exception = error;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Object getResult() {
        return result;
    }

    /** The value, or the failure thrown as is when it is a [type], else wrapped. */
    public <X extends Throwable> Object getResultOrThrow(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }
}
