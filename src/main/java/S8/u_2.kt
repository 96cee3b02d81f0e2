package S8

object u_2 {
    @JvmField
    val g: List<Any?> = emptyList()
}
