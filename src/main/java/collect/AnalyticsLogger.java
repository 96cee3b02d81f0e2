package collect;

import java.util.Collection;

/** An immutable list; EMPTY is the shared empty one. */
public class AnalyticsLogger extends ImmutableList<Object> {
    public static final AnalyticsLogger EMPTY = new AnalyticsLogger(new Object[0]);

    public AnalyticsLogger(Object[] items) {
        super(items);
    }

    /** The items as an immutable list: the list itself when it already is one. */
    public static AnalyticsLogger of(Collection<?> items) {
        return items instanceof AnalyticsLogger ? (AnalyticsLogger) items : new AnalyticsLogger(items.toArray());
    }
}
