/*
 * Describes an order option with its price and its enabled and selected flags, and writes it into
 * a Parcel field by field. The creator has to read the fields back in exactly the order they were
 * written.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class OrderOption(
    val id: Long,
    val name: String,
    val type: String,
    val price: Float,
    val isEnabled: Boolean,
    var selected: Boolean) : Parcelable
{
    override fun describeContents():Int { return 0; }
    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(type)
        out.writeFloat(price)
        // Booleans are stored as the ints 1 or 0 and are read back as true for any nonzero value.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (selected) 1 else 0)
    }

    class OrderOptionCreator : Parcelable.Creator<OrderOption>
    {
        override fun createFromParcel(parcel:Parcel):OrderOption
        {
            return OrderOption(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            );
        }
        override fun newArray(size:Int):Array<OrderOption?> { return arrayOfNulls(size) };
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<OrderOption> = OrderOptionCreator()
    }
}
