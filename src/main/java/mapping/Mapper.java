package mapping;

/** Maps a value to its counterpart. */
public interface Mapper {
    Object apply(Object input);
}
