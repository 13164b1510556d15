/*
 * Persistable record that writes title, version, url, token and label in that order, and readFrom
 * reads them back in the same order.
 */
package app.model.stored

import app.persist.Persistable
import app.persist.io.PersistableReader
import app.persist.io.PersistableWriter

/**
 * version defaults to -1 when no value is given.
 */
class StoredRecord(
    var title: String? = null, var version: Int = -1,
    var url: String? = null, var token: String? = null,
    var label: String? = null,
) : Persistable {

    override fun writeTo(stream: PersistableWriter?) {
        // With a null stream every write is skipped and nothing is stored.
        stream?.writeString(title)
        stream?.writeInt(version)
        stream?.writeString(url)
        stream?.writeString(token)
        stream?.writeString(label)
    }

    /**
     * Builds a new record from the current field values.
     */
    override fun copy(): Persistable = StoredRecord(title, version, url, token, label)

    override fun readFrom(stream: PersistableReader?) {
        stream?.apply {
            title = readString()
            version = readInt()
            url = readString()
            token = readString()
            label = readString()
        }
    }
}
