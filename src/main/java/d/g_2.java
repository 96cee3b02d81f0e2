package d;

/** The callback registered for an activity-result key. */
public final class g_2 {
    public final b_2 a;

    public g_2(b_2 a) {
        this.a = a;
    }
}
