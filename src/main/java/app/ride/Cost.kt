/*
 * Carries a priced cost across Android Parcels: an amount, an optional modifier, an optional fixed
 * value, optional itemized details and a currency sign. writeToParcel and
 * CostCreator.createFromParcel must handle the fields in the same sequence: type, amount,
 * calculation, the modifier flag and body, fixed, the details flag with count and items, then the
 * currency sign. Reordering either side misaligns every later read.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Cost(
    val type:String = "",
    val amount:BigDecimal = BigDecimal.ZERO,
    val calculation:String = "",
    val modifier: CostModifier? = null,
    var fixed: BigDecimal? = null,
    val details:ArrayList<CostItem>? = null,
    val currencySign:String = ""
) : Parcelable
{
    override fun describeContents(): Int { return 0; }

    override fun writeToParcel(out:Parcel, flags:Int)
    {
        out.writeString(type)
        out.writeSerializable(amount)
        out.writeString(calculation)
        // A 0/1 presence flag comes before the modifier so the reader knows whether a CostModifier
        // body follows; a null modifier writes only the 0.
        if (modifier == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            modifier.writeToParcel(out, flags)
        }
        // fixed goes through writeSerializable, which accepts null, so it needs no presence flag.
        out.writeSerializable(fixed)
        if (details == null)
            out.writeInt(0)
        else {
            // Non-null details are written as flag 1, the item count, then each item; an empty
            // list writes 1 and then 0.
            out.writeInt(1)
            out.writeInt(details.size)
            for (i in 0 until details.size)
                details[i].writeToParcel(out, flags)

        }
        out.writeString(currencySign)
    }

    class CostCreator : Parcelable.Creator<Cost> {
        override fun createFromParcel(parcel:Parcel):Cost {
                val type = parcel.readString()
                val amount = parcel.readSerializable() as BigDecimal
                val calc = parcel.readString()
                var modifier:CostModifier? = null
                var fixed:BigDecimal? = null
                var details:ArrayList<CostItem>? = null
                if (parcel.readInt() != 0) {
                    modifier = CostModifier.CREATOR.createFromParcel(parcel)
                }
                // The cast is nullable because fixed was written without a flag and may come back
                // null.
                fixed = parcel.readSerializable() as BigDecimal?
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    details = java.util.ArrayList(size)
                    for (i in 0 until size) {
                        details.add(CostItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val currencySign = parcel.readString()
                return Cost(type, amount, calc, modifier, fixed, details, currencySign)
        }

        override fun newArray(size:Int):Array<Cost?> {
            return arrayOfNulls<Cost>(size)
        }
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<Cost> = CostCreator()
    }
}
