/*
 * Holds one titled amount from a cost breakdown and makes it Parcelable. The parcel layout is
 * title then cost. CostItemCreator reads them in that order and then calls the constructor, whose
 * parameter order is cost then title.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CostItem (
    val cost:BigDecimal,
    val title:String
) : Parcelable
{
    override fun toString(): String {
        return "CostItem(title=$title, cost=$cost)"
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal items hash alike.
        return title.hashCode() * 31 + cost.hashCode()
    }

    override fun describeContents():Int { return 0; }
    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeString(title)
        out.writeSerializable(cost)
    }

    class CostItemCreator : Parcelable.Creator<CostItem> {
        override fun createFromParcel(parcel:Parcel):CostItem {
                // title is written before cost
                val title = parcel.readString()
                return CostItem(parcel.readSerializable() as BigDecimal, title)
        }
        override fun newArray(size:Int):Array<CostItem?> { return arrayOfNulls<CostItem>(size) }
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<CostItem> = CostItemCreator()
    }
}
