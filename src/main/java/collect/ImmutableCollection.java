package collect;

import java.util.Collection;

/** A collection that never changes once built. */
public interface ImmutableCollection<E> extends Collection<E> {
}
