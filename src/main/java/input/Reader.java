package input;

/** Reads a value out of its source. */
public interface Reader {
    Object apply(Object source);
}
