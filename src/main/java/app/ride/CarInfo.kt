/*
 * Describes a car by class, brand, model, colour and registration strings, and moves it through an
 * Android Parcel as five strings in a fixed order.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class CarInfo(
    val carClass: String?,
    val brand: String,
    val model: String,
    val color: String,
    val regNum: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carClass)
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeString(color)
        parcel.writeString(regNum)
    }

    class CarInfoCreator : Parcelable.Creator<CarInfo> {

        override fun createFromParcel(parcel: Parcel): CarInfo {
            // Reads the five strings in write order; only carClass may come back null, and the
            // other four are asserted non-null and throw if missing.
            return CarInfo(parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CarInfo> = CarInfoCreator()

    }

}
