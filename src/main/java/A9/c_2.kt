package A9

/**
 * The default qualifiers of a context derived from [context]: its own (r9.h or null) plus the
 * annotations of a containing declaration (kind 1) or additional annotations (kind 2).
 */
class c_2(private val context: K2.b_2, private val kind: Int, private val source: Any) : () -> Any? {
    override fun invoke(): Any? {
        val added = if (kind == 1) (source as q9.f_2).annotations else source as r9.h
        val inherited = context.d.value as r9.h?
        return if (added.isEmpty()) inherited else r9.h(inherited?.a.orEmpty() + added.a)
    }
}
