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

    /** Under the shrunk names the layout code calls: a builder, a copy of items, the empty list. */
    public static ListBuilder r() {
        return new ListBuilder();
    }

    public static AnalyticsLogger v(Collection<?> items) {
        return of(items);
    }

    public static AnalyticsLogger y() {
        return EMPTY;
    }
}
