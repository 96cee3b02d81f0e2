/*
 * A single test over two constructor nodes, so callers choose what counts as equal.
 */
package checking

import types.ConstructorNode

/** Decides whether two type constructors count as the same. */
interface ConstructorEquivalence {
    fun isEquivalent(k1: ConstructorNode, k2: ConstructorNode): Boolean
}
