package p6

/** A classifier with its type arguments, and the part for its outer class ([outer], null if not inner). */
class PossiblyInnerType(@JvmField val classifier: q9.Classifier, @JvmField val arguments: List<*>, @JvmField val outer: PossiblyInnerType?)
