/*
 * Both methods lock the request, so getException returns the exception stored by whichever
 * trySetException call won.
 */
package rpc;

/**
 * The outcome of one request sent over RPC. It is set once: the first try wins and later tries
 * return false, so a reply and its timeout cannot both complete it.
 */
public final class RpcRequest {
    private boolean done;
    private Exception exception;

    public synchronized boolean trySetException(Exception e) {
        // A first call with a null exception also completes the request, and later calls still
        // return false.
        if (done) {
            return false;
        }
        done = true;
        exception = e;
        return true;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
