/*
 * Callbacks for pager page selection and scroll progress.
 */
package widgets

/** Told which page of a pager is selected, and how far it is scrolled. */
interface PositionListener {
    fun onPositionSelected(position: Int)

    fun onPositionScrolled(position: Int, offset: Float)
}
