package ta;

/** The dispatchers: a is the default one. */
public final class F_2 {
    public static final Aa.d_2 a = new Aa.d_2();
}
