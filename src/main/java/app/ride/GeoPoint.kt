/*
 * Stores a latitude and longitude pair and moves it through an Android Parcel as two doubles.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class GeoPoint(val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    class GeoPointCreator : Parcelable.Creator<GeoPoint> {

        override fun createFromParcel(parcel: Parcel): GeoPoint {
            // The first readDouble becomes the latitude and the second the longitude, mirroring
            // writeToParcel, so swapping either side would silently swap the coordinates.
            return GeoPoint(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GeoPoint?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = GeoPointCreator()

    }

}
