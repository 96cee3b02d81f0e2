package M4;

/** Told whether a GIF view's media loaded. */
public interface b_2 {
    void v(boolean loaded);
}
