package descriptors

/** A type parameter: the callable that declares it and its position there. */
class TypeParam(val owner: Callable, val index: Int)
