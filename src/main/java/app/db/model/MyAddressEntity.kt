/*
 * Room row in myAddress for a saved address. It holds the user's own name for it, the full
 * AddressNetworkModel, an optional flat, front door, comment and pickup point, and an id.
 * Equality, hashing and toString cover all seven fields.
 */
package app.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.model.AddressNetworkModel

/** АдресRoom модель */
@Entity(tableName = "myAddress")
class MyAddressEntity(
    id: Long,
    // МОЁ Название, не из address
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "address") val address: AddressNetworkModel,
    @ColumnInfo(name = "numberFlat") val numberFlat: String?,
    @ColumnInfo(name = "numberFrontDoor") val numberFrontDoor: String?,
    @ColumnInfo(name = "comment") val comment: String?,
    @ColumnInfo(name = "pickupPointId") val pickupPointId: Long?
) {

    /**
     * Taken from the constructor. With autoGenerate, 0 asks Room for a new id on insert, while any
     * other value is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = id
        private set

    override fun toString(): String {
        return "MyAddressRoomModel(id=$id, name=$name, address=$address, numberFlat=$numberFlat, numberFrontDoor=$numberFrontDoor, comment=$comment, pickupPointId=$pickupPointId)"
    }

    /**
     * Compares field by field, including id, so a stored row and an unsaved copy with id 0 are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyAddressEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (numberFlat != other.numberFlat) return false
        if (numberFrontDoor != other.numberFrontDoor) return false
        if (comment != other.comment) return false
        if (pickupPointId != other.pickupPointId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        // Each null optional field adds 0, so hashCode stays defined whichever optional details
        // are missing.
        result = 31 * result + (numberFlat?.hashCode() ?: 0)
        result = 31 * result + (numberFrontDoor?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (pickupPointId?.hashCode() ?: 0)
        return result
    }
}
