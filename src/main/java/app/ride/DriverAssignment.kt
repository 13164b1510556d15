/*
 * Bundles car details with an optional point and optional call settings into one Parcelable,
 * reusing each part's own parcel code. The car is written first with no marker, then each optional
 * part follows an int marker, and the creator reads the same sequence to rebuild them.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class DriverAssignment(val car: CarInfo, val point: GeoPoint?, val call: AssigneeCall?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Optional parts are preceded by a presence flag: 1 when written, 0 when null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The car goes first with no marker because it is never null, and createFromParcel reads
        // it before either marker.
        car.writeToParcel(parcel, flags)
        point?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        call?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    class DriverAssignmentCreator : Parcelable.Creator<DriverAssignment> {

        override fun createFromParcel(parcel: Parcel): DriverAssignment {
            return DriverAssignment(
                CarInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) GeoPoint.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) AssigneeCall.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DriverAssignment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DriverAssignment> = DriverAssignmentCreator()

    }

}
