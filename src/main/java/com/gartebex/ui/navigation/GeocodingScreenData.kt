/*
 * Carries the settings for a geocoding screen as a Parcelable. writeToParcel flattens the seven
 * constructor values in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order to rebuild an instance. The nullable position and address are each written after a 0/1
 * presence flag, while strings are written directly. Any change to field order or encoding must be
 * made in both methods together.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable
import app.ride.MyAddress

class GeocodingScreenData(
    val screenKey : String? = null,
    val previousScreenKey : String? = null,
    val isDestinationAddressRequired : Boolean = true,
    val isNeedSearchOnMap : Boolean = true,
    var currentAddressPosition: Int? = -1,
    val myAddress: MyAddress? = null,
    var selectedAddress: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<GeocodingScreenData> {
        override fun createFromParcel(parcel: Parcel): GeocodingScreenData {
            val screenKey = parcel.readString()
            val previousScreenKey = parcel.readString()
            val isDestinationAddressRequired = parcel.readInt() != 0
            val isNeedSearchOnMap = parcel.readInt() != 0
            // A leading 0 means the position was null; otherwise the next int holds it. So the
            // default -1 round-trips as -1, not as null.
            val currentAddressPosition = if (parcel.readInt() == 0) null else parcel.readInt()


            // MyAddress uses the same presence flag and reads its own fields from the current
            // parcel position. It must therefore come right after its flag and before
            // selectedAddress.
            val myAddress = if (parcel.readInt() != 0) {
                MyAddress.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val selectedAddress = parcel.readString()

            return GeocodingScreenData(
                screenKey, previousScreenKey, isDestinationAddressRequired, isNeedSearchOnMap,
                currentAddressPosition, myAddress, selectedAddress
            )
        }

        override fun newArray(size: Int): Array<GeocodingScreenData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenKey)
        parcel.writeString(previousScreenKey)
        parcel.writeInt(if (isDestinationAddressRequired) 1 else 0)
        parcel.writeInt(if (isNeedSearchOnMap) 1 else 0)
        // Writes 0 for null, or 1 followed by the value, to match the read in createFromParcel.
        currentAddressPosition.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        myAddress.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(selectedAddress)
    }
}
