/*
 * Packs two integer codes into a Parcelable value so it can pass between Android components, and
 * writeToParcel and createFromParcel must keep the same field order.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class AddressType(val pointType: Int, val aliasType: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pointType)
        parcel.writeInt(aliasType)
    }

    class AddressTypeCreator : Parcelable.Creator<AddressType> {

        override fun createFromParcel(parcel: Parcel): AddressType {
            // Kotlin evaluates arguments left to right, so the first readInt fills pointType and
            // the second fills aliasType, matching the write order.
            return AddressType(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddressType?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressType> = AddressTypeCreator()

    }

}
