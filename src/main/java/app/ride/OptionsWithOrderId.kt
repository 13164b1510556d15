/*
 * Bundles an order id with its OrderOption list for passing through a Parcel. writeToParcel emits
 * the id, the list size, then each option. OrderOptionsCreator reads the same sequence and uses
 * the size to know how many options to rebuild.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class OptionsWithOrderId (
    var orderId: Long,
    var options: ArrayList<OrderOption>
) : Parcelable
{
    override fun describeContents():Int { return 0; }
    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeLong(orderId)
        // The count must come before the items because the reader has no other way to find where
        // the list ends.
        out.writeInt(options.size);
        for (option in options)
        {
             option.writeToParcel(out, flags)
        }
    }

    class OrderOptionsCreator : Parcelable.Creator<OptionsWithOrderId>
    {
        override fun createFromParcel(parcel:Parcel):OptionsWithOrderId
        {
            val orderId = parcel.readLong()
            val size = parcel.readInt()
            val options = ArrayList<OrderOption>(size)
            for (i in 0 until size)
                options.add(OrderOption.CREATOR.createFromParcel(parcel))
            return OptionsWithOrderId(orderId, options)
        }
        override fun newArray(size:Int):Array<OptionsWithOrderId?> { return arrayOfNulls(size) };
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<OptionsWithOrderId> = OrderOptionsCreator()
    }
}
