/*
 * Parcelable payload carrying screen keys, an optional address and a position for the
 * search-on-map screen. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order, with a 0/1 presence flag before each nullable address or number.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable

import app.ride.MyAddress

class SearchOnMapScreenData(
    val previousScreenKey: String?,
    val backToScreenKey: String? = null,
    val myAddress: MyAddress? = null,
    var currentAddressPosition: Int? = -1
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(previousScreenKey)
        parcel.writeString(backToScreenKey)
        if (myAddress == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            myAddress.writeToParcel(parcel, flags)
        }
        // A null position writes only flag 0, read back as null; a value such as the default -1
        // writes 1 then -1.
        if (currentAddressPosition == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(currentAddressPosition!!)
        }
    }

    class Creator : Parcelable.Creator<SearchOnMapScreenData> {
        override fun createFromParcel(parcel: Parcel): SearchOnMapScreenData {
            // Reads in write order: two strings, the address flag and body, then the position flag
            // and value.
            return SearchOnMapScreenData(
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) MyAddress.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<SearchOnMapScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchOnMapScreenData> = Creator()
    }
}
