/*
 * AddressComponent pairs a name with an AddressLevel and parcels both as strings.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class AddressComponent(
    val name: String,
    val addressLevel: AddressLevel
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The level is written by its enum name and read back with valueOf, so renaming an
        // AddressLevel constant makes parcels that hold the former name throw on read.
        dest.writeString(addressLevel.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressComponent> = AddressComponentCreator()
    }

    class AddressComponentCreator : Parcelable.Creator<AddressComponent> {

        override fun createFromParcel(source: Parcel): AddressComponent {
            return AddressComponent(
                name = source.readString()!!,
                addressLevel = AddressLevel.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AddressComponent?> = arrayOfNulls(size)
    }
}
