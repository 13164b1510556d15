package app.persist.io

import java.io.DataInput

/** Reads back the values PersistableWriter wrote, in the same order. */
class PersistableReader(private val input: DataInput) {
    fun readValue(): Any? = when (input.readByte().toInt().toChar()) {
        's' -> input.readUTF()
        'i' -> input.readInt()
        'b' -> input.readBoolean()
        else -> null
    }

    fun readString(): String? = readValue() as String?

    fun readInt(): Int = readValue() as Int

    fun readBoolean(): Boolean = readValue() as Boolean
}
