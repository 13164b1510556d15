/*
 * Pairs a saved name with a ClientAddress under a room id and writes all three into a Parcel. The
 * address's own parcel form is nested after the id and name.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class MyAddress (
    val roomId:Long,
    var name:String,
    var clientAddress:ClientAddress
) : Parcelable
{
    override fun describeContents():Int { return 0; }
    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeLong(this.roomId)
        out.writeString(this.name)
        // The creator reads through ClientAddress.CREATOR at this same point, so this order has to
        // stay as it is.
        this.clientAddress.writeToParcel(out, flags)
    }

    class SavedAddressCreator : Parcelable.Creator<MyAddress>
    {
        override fun createFromParcel(parcel:Parcel):MyAddress
        {
            return MyAddress(
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    ClientAddress.CREATOR.createFromParcel(parcel)
            );
        }
        override fun newArray(size:Int):Array<MyAddress?> { return arrayOfNulls(size) };
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<MyAddress> = SavedAddressCreator()
    }
}
