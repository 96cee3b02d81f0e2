/*
 * Decides whether two type parameters count as the same when override signatures are compared:
 * identity first, then position plus owner pairing.
 */
package overrides

import descriptors.TypeParam
import matchers.CallablePairMatcher

/** Equivalence of declarations when comparing overrides. */
object DescriptorEquivalence {
    /**
     * The same parameter, or parameters at the same index of two different owners that the matcher
     * pairs (or, with allowCopies, that are copies of one original).
     */
    fun areTypeParamsEquivalent(a: TypeParam, b: TypeParam, allowCopies: Boolean, owners: CallablePairMatcher): Boolean {
        if (a == b) return true
        // Two different parameters of one owner, or parameters at different positions, never
        // match; for example, index 0 of one function against index 1 of another is false before
        // the matcher is asked.
        if (a.owner == b.owner || a.index != b.index) return false
        // && binds tighter than ||, so allowCopies gates only the shared-original test, not the
        // matcher.
        return owners.matches(a.owner, b.owner) || allowCopies && a.owner.original == b.owner.original
    }
}
