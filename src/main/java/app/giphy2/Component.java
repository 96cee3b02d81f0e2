package app.giphy2;

/** A part of the GIF picker that a ComponentHolder carries. */
public interface Component {
}
