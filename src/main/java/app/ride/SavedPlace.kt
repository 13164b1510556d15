/*
 * Parcelable saved place whose fields are all nullable and mutable. The two Long ids are each
 * written as a 0/1 flag, followed by the value only when it is present. The strings are written
 * directly, and createFromParcel reads everything back in the same interleaved order.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class SavedPlace(
    var placeId: Long?,
    var name: String?,
    var parentId: Long?,
    var city: String?,
    var region: String?,
    var country: String?
) : Parcelable {

    /**
     * Creates a place with every field null.
     */
    constructor() : this(null, null, null, null, null, null)

    override fun writeToParcel(out: Parcel, flags: Int) {
        // With placeId null only a 0 is written. With placeId 7 a 1 is written, then 7, and the
        // creator reads the flag before it decides whether to read a long.
        if (placeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(placeId!!)
        }
        out.writeString(name)
        // The same flag scheme applies to parentId. It sits between name and city, so the read
        // order must match.
        if (parentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(parentId!!)
        }
        out.writeString(city)
        out.writeString(region)
        out.writeString(country)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SavedPlace> {
        override fun createFromParcel(parcel: Parcel): SavedPlace = SavedPlace(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SavedPlace?> {
            return arrayOfNulls(size)
        }
    }
}
