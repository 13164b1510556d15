package app.persist.io

import java.io.DataOutput

/** Writes a Persistable's values in order, each tagged with its type (read back by PersistableReader). */
class PersistableWriter(private val out: DataOutput) {
    fun writeString(value: String?) {
        if (value == null) out.writeByte('n'.code) else { out.writeByte('s'.code); out.writeUTF(value) }
    }

    fun writeInt(value: Int) {
        out.writeByte('i'.code); out.writeInt(value)
    }

    fun writeBoolean(value: Boolean) {
        out.writeByte('b'.code); out.writeBoolean(value)
    }
}
