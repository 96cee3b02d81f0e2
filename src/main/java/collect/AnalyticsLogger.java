package collect;

/** An immutable list; EMPTY is the shared empty one. */
public class AnalyticsLogger<E> extends ImmutableList<E> {
    public static final AnalyticsLogger EMPTY = new AnalyticsLogger<>(new Object[0]);

    public AnalyticsLogger(Object[] items) {
        super(items);
    }
}
