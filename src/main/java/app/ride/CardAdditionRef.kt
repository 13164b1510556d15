/*
 * Parcelable pair of a redirect URL and a vendor string. The creator reads the two strings back in
 * the same order that writeToParcel writes them.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class CardAdditionRef(
    val redirectUrl: String,
    val vendor: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redirectUrl)
        out.writeString(vendor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CardAdditionRef> {
        override fun createFromParcel(parcel: Parcel): CardAdditionRef {
            return parcel.run {
                // Both fields are non-null, so reading a null string from the parcel makes this
                // constructor call throw.
                CardAdditionRef(
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<CardAdditionRef?> {
            return arrayOfNulls(size)
        }
    }
}
