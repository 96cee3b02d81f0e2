package A9;

/** Told (a) that the content it watches has changed. */
public interface k_2 {
    void a();
}
