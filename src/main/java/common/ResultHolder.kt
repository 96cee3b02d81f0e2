/*
 * A mutable slot whose kind tells readers what value it carries.
 */
package common

/** A slot a reader leaves its result in; [kind] says what it holds (5: dropped-event metrics). */
class ResultHolder(@JvmField val kind: Int) {
    @JvmField
    var value: Any? = null
}
