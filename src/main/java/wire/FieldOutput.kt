/*
 * Encodes into an in-memory buffer. Nested messages are first written to their own FieldOutput,
 * because their length must come before the body.
 */
package wire

import java.io.ByteArrayOutputStream

/** Protocol-buffer wire output: tags, varints and length-delimited bytes, collected in memory. */
class FieldOutput {
    private val bytes = ByteArrayOutputStream()

    /**
     * The tag is the field number shifted left three bits plus the wire type; for example, field 1
     * with type 2 gives 10.
     */
    fun writeTag(number: Int, wireType: Int) = writeVarint(number shl 3 or wireType)

    /** Negative values take ten bytes, as int32 does on the wire. */
    fun writeVarint(value: Int) {
        var v = value.toLong()
        // Writes seven bits per byte, lowest first, with the high bit set while more bytes follow;
        // for example, 300 is written as 0xAC then 0x02.
        while (v and 0x7FL.inv() != 0L) {
            bytes.write((v and 0x7F or 0x80).toInt())
            v = v ushr 7
        }
        bytes.write(v.toInt())
    }

    fun writeBytes(data: ByteArray) {
        writeVarint(data.size)
        bytes.write(data)
    }

    fun writeMessage(number: Int, value: MessageValue) {
        writeTag(number, 2)
        writeBytes(FieldOutput().also(value::writeTo).toByteArray())
    }

    fun toByteArray(): ByteArray = bytes.toByteArray()
}
