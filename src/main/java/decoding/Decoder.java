/*
 * Single-method conversion contract over untyped input and output values.
 */
package decoding;

/** Converts a value from one form into another. */
public interface Decoder {
    Object apply(Object input);
}
