/*
 * Holds a price adjustment that is either added as an amount or applied as a multiplier. It checks
 * that the adjustment is usable, formats it for display and carries it through a Parcel. Parceling
 * writes the type's name and then the value, and the creator reads them back in that same order.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import kotlin.text.removeSuffix

class CostModifier (
    val type:ModifierType,
    val value:Double) : Parcelable
{
    // The value must be above zero, and a multiplier must also be above 1: MULTIPLY 1.0 fails,
    // while ADD 0.5 passes.
    fun isValid():Boolean
    {
        if (value <= 0 || type == ModifierType.MULTIPLY && value <= 1)
            return false
        return true
    }
    override fun toString():String
    {
        return when(type)
        {
            ModifierType.ADD ->
            {
                val force = 100;
                // This rounds to two decimals, with halves going to even: 2.345 gives 234.5, which
                // rint makes 234, so the result is "2.34". A value of 3.0 gives "3.0", and the
                // suffix trims leave "3".
                var str = Math.rint(value * force).div(force).toString();
                str = str.removeSuffix(".0");
                str = str.removeSuffix(",0");
                str!!
            }
            ModifierType.MULTIPLY ->
            {
                val force = 100;
                // This shows the part above 1 in hundredths: 1.15 times 100, minus 100, is about
                // 15.0, which prints as "15".
                String.format("%d", Math.rint((value * force) - force).toInt());
            }
        }
    }
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(type.name);
        out.writeDouble(value);
    }

    class CostModifierCreator: Parcelable.Creator<CostModifier> {
        override fun createFromParcel(parcel: Parcel): CostModifier
        {
            return CostModifier(ModifierType.valueOf(parcel.readString()), parcel.readDouble())
        }
        override fun newArray(size: Int):Array<CostModifier?> { return arrayOfNulls(size) }
    }
    companion object {
        @JvmField val CREATOR:Parcelable.Creator<CostModifier> = CostModifierCreator()
    }
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other is CostModifier) {
            if (type != other.type) return false;
            // compareTo counts NaN as equal to itself and keeps 0.0 apart from -0.0, which matches
            // Double.hashCode below.
            if (value.compareTo(other.value) != 0) return false;
        }
        else {
            return false;
        }
        return true;
    }
    override fun hashCode(): Int
    {
        val type_octet = type.hashCode() * 31;
        return type_octet + value.hashCode();
    }
}
