/*
 * Persistable place whose fields are written and read in one fixed order: name, code, city,
 * active.
 */
package app.model.stored

import app.persist.Persistable
import app.persist.io.PersistableReader
import app.persist.io.PersistableWriter

class StoredPlace(
    var name: String? = null,
    var code: String? = null,
    var city: String? = null,
    var active: Boolean? = null,
) : Persistable {

    override fun writeTo(stream: PersistableWriter?) {
        stream?.apply {
            writeString(name)
            writeString(code)
            writeString(city)
            // A null active is stored as false.
            writeBoolean(active ?: false)
        }
    }

    override fun copy(): Persistable = StoredPlace(name, code, city, active)

    override fun readFrom(stream: PersistableReader?) {
        stream?.apply {
            // A null name read back becomes an empty string.
            name = readString() ?: ""
            // Code is first read as a generic value and turned into text; if that throws, it is
            // read as a string.
            code = try {
                readValue().toString()
            } catch (e: Exception) {
                readString()
            }
            city = readString()
            active = readBoolean()
        }
    }
}
