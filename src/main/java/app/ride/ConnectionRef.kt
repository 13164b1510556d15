/*
 * Parcelable wrapper around a single connection path string, written and read back as one string.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class ConnectionRef(val connectionPath: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(connectionPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionRef> {
        override fun createFromParcel(parcel: Parcel): ConnectionRef {
            // The path is declared non-null, so a null string read from the parcel throws here.
            return ConnectionRef(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConnectionRef?> {
            return arrayOfNulls(size)
        }
    }
}
