/*
 * Pairs an order id with a nullable car colour, brand and registration number, and passes them
 * through Parcels. The order id is written and read first, then the three strings, even though the
 * constructor lists colour before orderId.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class WaitingCarInfo(
    val carColor: String?,
    val orderId: Long,
    val carBrand: String?,
    val carRegNum: String?
) : Parcelable
{
    override fun toString(): String {
        return "WaitingCarInfo(orderId=$orderId, carColor=$carColor, carBrand=$carBrand, carRegNum=$carRegNum)"
    }

    override fun hashCode(): Int {
        // Folds each string into orderId with a factor of 31 and counts a null as 0, so it agrees
        // with equals over the same four fields.
        var result = orderId.hashCode()
        result = result * 31 + (carColor?.hashCode() ?: 0)
        result = result * 31 + (carBrand?.hashCode() ?: 0)
        result = result * 31 + (carRegNum?.hashCode() ?: 0)
        return result
    }

    override fun describeContents():Int { return 0; }
    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeLong(orderId)
        out.writeString(carColor)
        out.writeString(carBrand)
        out.writeString(carRegNum)
    }
    class WaitingCarInfoCreator:Parcelable.Creator<WaitingCarInfo>
    {
        override fun createFromParcel(parcel:Parcel):WaitingCarInfo {
            // orderId is written first
            val orderId = parcel.readLong()
            // Kotlin evaluates arguments left to right, so these inline reads follow the write
            // order: colour, brand, registration.
            return WaitingCarInfo(
                    parcel.readString(),
                    orderId,
                    parcel.readString(),
                    parcel.readString()
            )
        }
        override fun newArray(size:Int):Array<WaitingCarInfo?> { return arrayOfNulls(size) }
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<WaitingCarInfo> = WaitingCarInfoCreator();
    }
}
