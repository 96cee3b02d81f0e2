/*
 * Computes default qualifiers by appending the source's annotation names to those inherited from
 * the context. When nothing is added, the inherited value is returned as is, and it may be null.
 */
package A9

/**
 * The default qualifiers of a context derived from [context]: its own (r9.Annotations or null) plus the
 * annotations of a containing declaration (kind 1) or additional annotations (kind 2).
 */
class DerivedQualifiers(private val context: K2.ResolverContext, private val kind: Int, private val source: Any) : () -> Any? {
    override fun invoke(): Any? {
        val added = if (kind == 1) (source as q9.Declaration).annotations else source as r9.Annotations
        val inherited = context.defaultQualifiers.value as r9.Annotations?
        return if (added.isEmpty()) inherited else r9.Annotations(inherited?.names.orEmpty() + added.names)
    }
}
