package ra

object e_2 {
    /** Whether [text] is empty or only whitespace. */
    fun I0(text: CharSequence): Boolean = text.isBlank()
}
