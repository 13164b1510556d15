/*
 * Pairs a BigDecimal cost with a title and passes both through an Android Parcel.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class ServiceCost(val cost: BigDecimal, val title: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The title is written before the cost, the reverse of constructor order, and the creator
     * reads them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeSerializable(cost)
    }

    class ServiceCostCreator : Parcelable.Creator<ServiceCost> {

        override fun createFromParcel(parcel: Parcel): ServiceCost {
            val title: String? = parcel.readString()
            // BigDecimal goes through Java serialization, so the value keeps its exact scale, and
            // a null read throws at the non-null assertion that follows.
            val cost: BigDecimal? = parcel.readSerializable() as BigDecimal?
            return ServiceCost(cost!!, title!!)
        }

        override fun newArray(size: Int): Array<ServiceCost?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceCost> = ServiceCostCreator()

    }

}
