/*
 * Parcelable summary of an order: id, state, a mutable route of Address2 items, an optional
 * assignee, an optional time text and an optional prolongation flag.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class ShortOrderInfo
(
    val id: Long,
    val state: Int,
    val route: MutableList<Address2>,

    val assignee: DriverAssignment?,

    // время в текстовом формате
    val time: String?,

    val needsProlongation: Boolean?


) : Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeLong(id)
        out.writeInt(state)
        // The route size is written before the items so the reader knows how many Address2 records
        // follow. Two addresses write 2, then two address bodies.
        out.writeInt(route.size)
        for (a in route)
        {
            a.writeToParcel(out, flags)
        }
        // A 0 or 1 presence marker precedes the nullable assignee, because nothing can be read
        // back for a missing one.
        if (assignee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            assignee.writeToParcel(out, flags)
        }
        out.writeString(time)
        // Null writes a single 0, false writes 1 then 0, and true writes 1 then 1.
        if (needsProlongation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (needsProlongation) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShortOrderInfo>
    {
        /**
         * The reads mirror writeToParcel step by step. Each Address2 and DriverAssignment must
         * consume exactly what it wrote, or every later field is misread.
         */
        override fun createFromParcel(parcel: Parcel): ShortOrderInfo
        {
            val id = parcel.readLong()
            val state = parcel.readInt()
            val routeSize = parcel.readInt()
            val route = mutableListOf<Address2>()
            repeat(routeSize)
            {
                route.add(Address2.CREATOR.createFromParcel(parcel))
            }
            val assignee = if (parcel.readInt() == 0) null else DriverAssignment.CREATOR.createFromParcel(parcel)
            val time = parcel.readString()
            val needsProlongation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return ShortOrderInfo(id, state, route, assignee, time, needsProlongation)
        }

        override fun newArray(size: Int): Array<ShortOrderInfo?>
        {
            return arrayOfNulls(size)
        }
    }
}
