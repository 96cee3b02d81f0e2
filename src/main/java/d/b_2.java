package d;

/** Receives an activity result. */
public interface b_2 {
    void k(Object result);
}
