/*
 * A single-method interface; each listener is passed to invoke untyped.
 */
package util;

/** An event handed to one listener. */
public interface Consumer {
    void invoke(Object listener);
}
