/*
 * Holds a ride order's state and flattens it into a Parcel field by field. The defaults allow an
 * empty RideOrder(), with statusId taken from the canceled state's id, or -1 when that id is null.
 * The Parcel is read by position, so writeToParcel and createFromParcel must keep the same order
 * and encoding. Nested route, vehicle, option and cost objects write themselves inline and are
 * read back through their CREATORs.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import app.geo.mapping.PaymentPreference
import app.order.OrderState
import java.math.BigDecimal

class RideOrder(
    val statusId: Int = OrderState.CANCELED.stateId ?: -1,
    val route: ArrayList<ClientAddress> = ArrayList(),
    val vehicle: DriverAssignment? = null,
    val options: ArrayList<OrderOption> = ArrayList(),
    val comment: String? = null,
    val prepaid: Boolean = false,
    val promoCode: String? = null,
    private val tip: Double? = null,
    val cost: Cost = Cost(),
    val discount: BigDecimal? = null,
    private val paymentDescription: String? = null,
    val paymentMethod: PaymentPreference.PaymentItem? = null,
    var createdAt: Long = 0,
    val scheduled: Boolean = false,
    val fee: BigDecimal? = null,
    val cashOnly: Boolean = false,
    val rating: Int? = null,
    val isComing: Boolean = false,
    val needsProlongation: Boolean = false,
    val time: String? = null,
    val driverArriveMinutes: Int? = null,
    val costChangeStep: BigDecimal? = null,
    val costChangeAllowed: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusId)
        parcel.writeInt(route.size)
        for (it in route) it.writeToParcel(parcel, flags)
        // Nullable values without their own null encoding get a presence int: 0 alone for null, or
        // 1 followed by the value. createFromParcel checks that int before reading, and tip and
        // rating use the same scheme.
        if (vehicle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        }
        parcel.writeInt(options.size)
        for (it in options) it.writeToParcel(parcel, flags)
        parcel.writeString(comment)
        // Booleans travel as ints, 1 for true and 0 for false. They are read back as != 0, so any
        // nonzero int reads as true.
        parcel.writeInt(if (prepaid) 1 else 0)
        parcel.writeString(promoCode)
        if (tip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tip)
        }
        // cost is non-null, so it is written with no presence flag and always read back through
        // Cost.CREATOR.
        cost.writeToParcel(parcel, flags)
        // writeSerializable accepts null, so discount, fee and costChangeStep need no presence
        // flag. readSerializable then returns null, and the cast to BigDecimal? keeps it.
        parcel.writeSerializable(discount)
        parcel.writeString(paymentDescription)
        // paymentMethod may be null. writeParcelable records that case, and readParcelable returns
        // either null or the PaymentItem.
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeLong(createdAt)
        parcel.writeInt(if (scheduled) 1 else 0)
        parcel.writeSerializable(fee)
        parcel.writeInt(if (cashOnly) 1 else 0)
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
        parcel.writeInt(if (isComing) 1 else 0)
        parcel.writeInt(if (needsProlongation) 1 else 0)
        parcel.writeString(time)
        // writeValue tags the value with its type, so both null and an Int round trip, and the
        // read side casts back to Int?.
        parcel.writeValue(driverArriveMinutes)
        parcel.writeSerializable(costChangeStep)
        parcel.writeInt(if (costChangeAllowed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RideOrder> {
        /**
         * Each read mirrors one write in writeToParcel. For example, a route of 2 addresses reads
         * count 2, then two ClientAddress records, and only then the vehicle flag.
         */
        override fun createFromParcel(parcel: Parcel): RideOrder {
            return RideOrder(
                statusId = parcel.readInt(),
                route = ArrayList<ClientAddress>().apply {
                    repeat(parcel.readInt()) { add(ClientAddress.CREATOR.createFromParcel(parcel)) }
                },
                vehicle = if (parcel.readInt() == 0) null else DriverAssignment.CREATOR.createFromParcel(
                    parcel
                ),
                options = ArrayList<OrderOption>().apply {
                    repeat(parcel.readInt()) { add(OrderOption.CREATOR.createFromParcel(parcel)) }
                },
                comment = parcel.readString(),
                prepaid = parcel.readInt() != 0,
                promoCode = parcel.readString(),
                tip = if (parcel.readInt() == 0) null else parcel.readDouble(),
                cost = Cost.CREATOR.createFromParcel(parcel),
                discount = parcel.readSerializable() as BigDecimal?,
                paymentDescription = parcel.readString(),
                paymentMethod = parcel.readParcelable(RideOrder::class.java.classLoader),
                createdAt = parcel.readLong(),
                scheduled = parcel.readInt() != 0,
                fee = parcel.readSerializable() as BigDecimal?,
                cashOnly = parcel.readInt() != 0,
                rating = if (parcel.readInt() == 0) null else parcel.readInt(),
                isComing = parcel.readInt() != 0,
                needsProlongation = parcel.readInt() != 0,
                time = parcel.readString(),
                driverArriveMinutes = parcel.readValue(RideOrder::class.java.classLoader) as Int?,
                costChangeStep = parcel.readSerializable() as BigDecimal?,
                costChangeAllowed = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RideOrder?>(size)
    }
}
