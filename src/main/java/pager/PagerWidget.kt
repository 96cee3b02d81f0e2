/*
 * Holds the index of the shown page in currentItem, which starts at 0.
 */
package pager

/** A pager: shows one page at a time. */
class PagerWidget {
    var currentItem = 0
}
