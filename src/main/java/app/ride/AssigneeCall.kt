/*
 * Carries an allow string and an optional list of number strings as a Parcelable value, written
 * and read in the same order.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class AssigneeCall(val allow: String, val numbers: ArrayList<String>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allow)
        // writeStringList accepts null, and createStringArrayList on the read side returns null
        // for it, so a missing list survives the round trip.
        parcel.writeStringList(numbers)
    }

    class AssigneeCallCreator : Parcelable.Creator<AssigneeCall> {

        override fun createFromParcel(parcel: Parcel): AssigneeCall {
            // allow is read with a non-null assertion, so a parcel holding null at that position
            // throws instead of building an object.
            return AssigneeCall(parcel.readString()!!, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<AssigneeCall?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AssigneeCall> = AssigneeCallCreator()

    }

}
