/*
 * Pairs a string tag with a value that may be null.
 */
package app.settings

class TaggedValue(val tag: String, val value: String?)
