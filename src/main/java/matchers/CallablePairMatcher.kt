package matchers

import descriptors.Callable

/** Matches exactly the pair (first, second) of callables being compared; kind 1 is that pair check. */
class CallablePairMatcher(private val first: Callable, val kind: Int, private val second: Callable) {
    fun matches(a: Callable, b: Callable) = a == first && b == second
}
