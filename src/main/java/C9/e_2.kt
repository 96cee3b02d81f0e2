package C9

/** Resolves the type parameters of [owner], declared in [declaration] and numbered from [offset]; other names go to [context]'s resolver. */
class e_2(private val context: K2.b_2, private val declaration: q9.f_2, private val owner: G9.e_2, private val offset: Int) : f_2 {
    override fun a(name: String): q9.Q_2? {
        val index = owner.a.indexOf(name)
        return if (index < 0) context.c.a(name) else q9.Q_2(name, offset + index, declaration)
    }
}
