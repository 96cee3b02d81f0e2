package collect;

import java.util.AbstractList;

/** The base of the immutable collections: every change method throws. */
public abstract class ImmutableCollectionBase<E> extends AbstractList<E> implements ImmutableCollection<E> {
}
