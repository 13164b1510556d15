/*
 * Parcelable client address made of an Address2, an optional pickup point id and editable
 * entrance, flat and comment details. writeToParcel writes the address, then a flagged pickup id,
 * then the details. createFromParcel reads the same three pieces back in that order, so a change
 * to one side must be made on the other too. Details is parcelled by its own creator and starts
 * with all fields null.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class ClientAddress(
    val address: Address2,
    val pickupPointId: Long? = null,
    var details: Details = Details()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Address2 writes its own fields here, and createFromParcel reads them first through
        // Address2.CREATOR.
        address.writeToParcel(out, flags)
        // A 0 int marks a missing id; a 1 is followed by the long, so a present id 42 is written
        // as 1 then 42.
        if (pickupPointId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(pickupPointId)
        }
        details.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field may be null, and each is written as a string in a fixed order.
     */
    data class Details(
        var entrance: String?,
        var flat: String?,
        var comment: String?
    ) : Parcelable {

        /**
         * An empty details object with all three fields null, used as the default for
         * ClientAddress.
         */
        constructor() : this(null, null, null)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(entrance)
            out.writeString(flat)
            out.writeString(comment)
        }

        override fun describeContents() = 0

        /**
         * Aliases that read and write the same backing fields as flat and entrance.
         */
        var flatNumber: String?
            get() = flat
            set(value) { flat = value }
        var frontDoorNumber: String?
            get() = entrance
            set(value) { entrance = value }

        companion object CREATOR : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel): Details =
                Details(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClientAddress> {
        override fun createFromParcel(parcel: Parcel): ClientAddress = with(parcel) {
            ClientAddress(
                Address2.CREATOR.createFromParcel(this), if (readInt() == 0) null else readLong(),
                Details.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<ClientAddress?> {
            return arrayOfNulls(size)
        }
    }

    // The address itself, as most callers name it
    val addressRef: Address2
        get() = address
    /**
     * Another name for the same Address2 instance.
     */
    val place: Address2
        get() = address
    val pickupPointIdValue: Long?
        get() = pickupPointId

    /**
     * Replaces the whole details object rather than merging field by field.
     */
    fun updateDetails(details: Details) {
        this.details = details
    }
}
