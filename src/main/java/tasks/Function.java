/*
 * An untyped single-method Java interface, so a lambda can implement it.
 */
package tasks;

/** Turns one value into another. */
public interface Function {
    Object apply(Object input);
}
