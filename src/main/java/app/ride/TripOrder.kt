/*
 * Parcelable trip order with ids, times, addresses, cost and optional comment and promo code.
 * writeToParcel writes the fields in a fixed sequence, and createFromParcel must read them in
 * exactly that sequence. The optional driverId uses a 0/1 presence flag, and cost travels as a
 * serialized BigDecimal.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class TripOrder(
    val orderId: Long,
    val driverId: Long?,
    var timestamp: Long,
    var origin: String,
    var eta: Long,
    var destination: String,
    desiredDateTime: String,
    var cost: BigDecimal,
    var comment: String?,
    var promoCode: String?
) : Parcelable {

    /**
     * A mutable property initialised from the constructor parameter of the same name.
     */
    var desiredDateTime: String = desiredDateTime

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
        // A null driverId writes only a 0; otherwise a 1 is followed by the id, and the creator
        // reads the flag to decide whether to read a long.
        if (driverId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(driverId)
        }
        out.writeLong(timestamp)
        out.writeString(origin)
        out.writeLong(eta)
        out.writeString(destination)
        out.writeString(desiredDateTime)
        // The BigDecimal goes through Java serialization, and the creator casts it back with
        // readSerializable.
        out.writeSerializable(cost)
        out.writeString(comment)
        out.writeString(promoCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TripOrder> {
        /**
         * origin, destination and desiredDateTime are required, so a null string in any of those
         * positions throws. comment and promoCode may be null.
         */
        override fun createFromParcel(parcel: Parcel): TripOrder = TripOrder(
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TripOrder?> = arrayOfNulls(size)
    }
}
