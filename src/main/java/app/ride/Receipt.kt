/*
 * Holds a finished ride's summary and flattens it into an Android Parcel so it can be passed
 * between components. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Changing one side
 * without the other shifts every later read.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import app.geo.mapping.PaymentPreference
import java.math.BigDecimal

class Receipt(
    val completionDate: String,
    val points: ArrayList<ClientAddress>?,
    val note: String?,
    val items: ArrayList<ServiceCost>?,
    val total: BigDecimal,
    val usedBonuses: BigDecimal,
    val toPay: BigDecimal,
    val paymentMethod: PaymentPreference.PaymentItem
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(completionDate)
        // A null list is written as count 0, so after a round trip points comes back as an empty
        // list, not null. The same holds for items below.
        dest.writeInt(points?.size ?: 0)
        points?.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(note)
        dest.writeInt(items?.size ?: 0)
        items?.forEach { it.writeToParcel(dest, flags) }
        dest.writeSerializable(total)
        dest.writeSerializable(usedBonuses)
        dest.writeSerializable(toPay)
        dest.writeParcelable(paymentMethod, flags)
    }

    companion object CREATOR : Parcelable.Creator<Receipt> {
        /**
         * Reads fields back in exactly the order writeToParcel wrote them. The class loader lets
         * readParcelable resolve the PaymentItem class named in the stream.
         */
        override fun createFromParcel(`in`: Parcel) = Receipt(
            `in`.readString()!!,
            ArrayList<ClientAddress>().apply {
                // Each element follows the count with no presence flag, matching the forEach in
                // writeToParcel. A count of 0 yields an empty list.
                repeat(`in`.readInt()) { add(ClientAddress.CREATOR.createFromParcel(`in`)) }
            },
            `in`.readString(),
            ArrayList<ServiceCost>().apply {
                repeat(`in`.readInt()) { add(ServiceCost.CREATOR.createFromParcel(`in`)) }
            },
            `in`.readSerializable() as BigDecimal,
            `in`.readSerializable() as BigDecimal,
            `in`.readSerializable() as BigDecimal,
            `in`.readParcelable<PaymentPreference.PaymentItem>(Receipt::class.java.classLoader) as PaymentPreference.PaymentItem
        )

        override fun newArray(size: Int) = arrayOfNulls<Receipt?>(size)
    }
}
