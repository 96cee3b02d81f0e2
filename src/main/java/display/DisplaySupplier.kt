/*
 * Push-style contract: the supplier delivers a display to the receiver it is given.
 */
package display

import screen.DisplayReceiver

/** Hands a display to whoever asks. */
interface DisplaySupplier {
    fun supplyDisplay(receiver: DisplayReceiver)
}
