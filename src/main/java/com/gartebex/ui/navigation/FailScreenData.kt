/*
 * Parcelable record of the screen shown before a failure: its key, an optional number, string or
 * nested parcelable, and whether the failure was a network error. A Parcel holds no field names,
 * so writeToParcel and createFromParcel must keep exactly the same field order and encodings.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable

class FailScreenData(
    val previousScreenKey: String,
    val previousScreenData: Long? = null,
    val previousScreenDataString: String? = null,
    val previousScreenParcelable: Parcelable? = null,
    val isNetworkError: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(previousScreenKey)
        // A Long? cannot be written as null, so a 0/1 presence flag comes first. For example, 42
        // is written as 1 and then 42, while null is written as a single 0 with no long after it.
        if (previousScreenData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(previousScreenData)
        }
        out.writeString(previousScreenDataString)
        // The nested parcelable is written with its own class name, so it can be rebuilt on
        // reading.
        out.writeParcelable(previousScreenParcelable, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isNetworkError) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FailScreenData> {
            override fun createFromParcel(parcel: Parcel): FailScreenData {
                return FailScreenData(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString(),
                    parcel.readParcelable<Parcelable>(FailScreenData::class.java.classLoader),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FailScreenData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
