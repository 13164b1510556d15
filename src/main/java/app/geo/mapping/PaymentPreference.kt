/*
 * Models the payment options a client can pick (contractor, personal account, cash and four card
 * brands) as subclasses of one sealed class. Each subclass also implements the nested Parcelable
 * item interfaces so it can travel through an Android Parcel. Every class writes its constructor
 * values in a fixed order in writeToParcel and reads them back in the same order in its Parcel
 * constructor, which its static CREATOR calls. The two sequences must stay in step, or every later
 * field is read from the wrong slot. The nullable enabled flag is stored as a presence int
 * followed, only when present, by its value, and the card classes share CardMasker to build a
 * masked display name from name.
 */
package app.geo.mapping

import android.os.Parcel
import android.os.Parcelable
import md.taxiclub.client.R

/**
 * Sealed root: each payment class below extends it alongside one of the nested interfaces, so code
 * can branch on the concrete type with when.
 */
sealed class PaymentPreference {

    /**
     * Common contract for the payment classes. Because it extends Parcelable, implementers supply
     * describeContents and writeToParcel, and Android's parcel code also looks up a static CREATOR
     * field to rebuild them.
     */
    interface PaymentItem : Parcelable {
        val iconRes: Int
        /**
         * Fixed tag per type: the defaults are "contractor", "personalAccount" and "cash", while
         * each card class's short constructor sets "credit_card", so kind alone does not tell the
         * card brands apart.
         */
        val kind: String
        /**
         * Nullable, so an unknown state stays distinct from false; every class encodes this
         * three-state value in the parcel with an extra flag int.
         */
        val enabled: Boolean?
        val id: String?
        val name: String?
    }

    /**
     * Only the card classes reach this interface, through CardPayment; the contractor,
     * personal-account and cash classes implement PaymentItem directly and are not PaymentChoice.
     */
    interface PaymentChoice : PaymentItem
    interface CardPayment : PaymentChoice {
        /**
         * The card classes compute this on every read through CardMasker rather than storing it,
         * so it always follows the current name.
         */
        val maskedName: String
        /**
         * Brand label that the short constructors set to "MasterCard", "Mir", "Visa" or "Maestro";
         * it goes through the parcel as a non-null string.
         */
        val cardName: String
        val selectableIconRes: Int

        /**
         * Shared by all four card classes, so the masking rule lives in one place.
         */
        object CardMasker {
            // Shows only the last four characters of the card name
            fun mask(card: CardPayment): String {
                // Keeps min(4, length) trailing characters. A name "1234567890" (length 10) gives
                // substring(6), so the result is "**** 7890". A name "12" gives substring(0), so
                // the result is "**** 12". The minOf keeps the start index from going negative for
                // names shorter than four characters.
                return "**** ${card.name?.let { it.substring(it.length - minOf(4, it.length)) }}"
            }
        }
    }

    /**
     * Contractor option; every parameter has a default, so ContractorPayment() yields the
     * contractor drawables and title with enabled, id and name all null.
     */
    class ContractorPayment(
        override val iconRes: Int = R.drawable.ic_counteragent_white,
        val selectableIconRes: Int = R.drawable.ic_counteragent_36dp_selectable,
        val titleRes: Int = R.string.pay_preference_client_counteragent,
        override val kind: String = "contractor",
        override val enabled: Boolean? = null,
        override val id: String? = null,
        override val name: String? = null,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), PaymentItem {
        /**
         * Reads in exactly the order writeToParcel writes. kind uses !!, so a null string in that
         * slot throws NullPointerException. For enabled, a leading 0 means null and consumes one
         * int; otherwise the next int is the value, so the pair 1,0 reads back as false.
         */
        constructor(parcel: Parcel) : this(
            iconRes = parcel.readInt(),
            selectableIconRes = parcel.readInt(),
            titleRes = parcel.readInt(),
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        /**
         * Sets only enabled, id and name; the iconRes passed equals the default, and the other
         * resource ids and kind keep their defaults.
         */
        constructor(enabled: Boolean?, id: String?, name: String?) : this(iconRes = R.drawable.ic_counteragent_white, enabled = enabled, id = id, name = name)

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Write order is the parcel format: iconRes, selectableIconRes, titleRes, kind, enabled
         * flag and value, id, name, then the selected flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(selectableIconRes)
            parcel.writeInt(titleRes)
            parcel.writeString(kind)
            // Presence flag: null writes only 0, true writes 1 then 1, false writes 1 then 0. The
            // Parcel constructor uses this flag to decide whether to read a second int.
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            // Stored as 1 or 0 and read back with readInt() != 0.
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContractorPayment> = ContractorPaymentCreator()
        }

        /**
         * Rebuilds instances through the Parcel constructor for the CREATOR field above.
         */
        class ContractorPaymentCreator : Parcelable.Creator<ContractorPayment> {
            override fun createFromParcel(source: Parcel): ContractorPayment = ContractorPayment(source)
            /**
             * Returns an array of nulls of the requested size for the caller to fill.
             */
            override fun newArray(size: Int): Array<out ContractorPayment?> = arrayOfNulls(size)
        }
    }

    /**
     * Personal-account option. It carries extra string resource ids for override and debt texts
     * plus a fraction value. sortOrder has no default, so callers pass it or use the no-argument
     * constructor.
     */
    class PersonalAccountPayment(
        override val iconRes: Int = R.drawable.ic_personal_account_white,
        val selectableIconRes: Int = R.drawable.ic_personal_account_36dp_selectable,
        val titleRes: Int = R.string.pay_preference_client_personal_account,
        private val overrideTitleRes: Int = R.string.dialog_option_override_top_up_account,
        val debtDescriptionRes: Int = R.string.pay_preference_client_personal_account_debt_description,
        val debtTitleRes: Int = R.string.pay_preference_client_personal_account_debt,
        val fraction: Float = 0.0f,
        private val sortOrder: Int,
        override val kind: String = "personalAccount",
        override val enabled: Boolean? = null,
        override val id: String? = null,
        override val name: String? = null,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), PaymentItem {
        /**
         * Mirrors writeToParcel. fraction is read with readFloat between debtTitleRes and
         * sortOrder, so moving either side's read or write shifts every later field.
         */
        constructor(parcel: Parcel) : this(
            iconRes = parcel.readInt(),
            selectableIconRes = parcel.readInt(),
            titleRes = parcel.readInt(),
            overrideTitleRes = parcel.readInt(),
            debtDescriptionRes = parcel.readInt(),
            debtTitleRes = parcel.readInt(),
            fraction = parcel.readFloat(),
            sortOrder = parcel.readInt(),
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        /**
         * Sets sortOrder to 0; every other field takes its default.
         */
        constructor() : this(sortOrder = 0)

        // the balance's currency code has no field here: the balance is shown in roubles
        constructor(fraction: Float, currency: Int, sortOrder: Int) : this(iconRes = R.drawable.ic_personal_account_white, fraction = fraction, sortOrder = sortOrder)

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes six resource or numeric fields first, then the same kind, enabled, id, name and
         * selected sequence as the other classes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(selectableIconRes)
            parcel.writeInt(titleRes)
            parcel.writeInt(overrideTitleRes)
            parcel.writeInt(debtDescriptionRes)
            parcel.writeInt(debtTitleRes)
            // writeFloat here must pair with readFloat at the same position in the Parcel
            // constructor.
            parcel.writeFloat(fraction)
            parcel.writeInt(sortOrder)
            parcel.writeString(kind)
            // Same presence flag scheme: 0 alone for null, otherwise 1 followed by the value.
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            /**
             * Static field so Android's Parcelable lookup finds it on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PersonalAccountPayment> = PersonalAccountCreator()
        }

        class PersonalAccountCreator : Parcelable.Creator<PersonalAccountPayment> {
            /**
             * Delegates to the Parcel constructor, which reads fields in write order.
             */
            override fun createFromParcel(source: Parcel): PersonalAccountPayment = PersonalAccountPayment(source)
            override fun newArray(size: Int): Array<out PersonalAccountPayment?> = arrayOfNulls(size)
        }
    }

    /**
     * Cash option. Unlike the other two non-card classes, its three resource ids have no defaults;
     * the secondary constructors supply them.
     */
    class CashPayment(
        override val iconRes: Int,
        val selectableIconRes: Int,
        val titleRes: Int,
        override val kind: String = "cash",
        override val enabled: Boolean? = null,
        override val id: String? = null,
        override val name: String? = null,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), PaymentItem {
        /**
         * Supplies the coin drawables and the cash title; kind stays "cash" and the remaining
         * fields stay at their defaults.
         */
        constructor(marker: Int) : this(
            iconRes = R.drawable.ic_coins,
            selectableIconRes = R.drawable.ic_coins_selectable,
            titleRes = R.string.pay_preference_client_cash
        )

        /**
         * Delegates to the Int constructor, so it gets the same cash resources.
         */
        constructor() : this(0)

        /**
         * Reads back in writeToParcel order; kind must have been written non-null because of !!.
         */
        constructor(parcel: Parcel) : this(
            iconRes = parcel.readInt(),
            selectableIconRes = parcel.readInt(),
            titleRes = parcel.readInt(),
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        override fun describeContents(): Int = 0

        /**
         * Same layout as the contractor class: three ints, kind, the enabled flag and value, id,
         * name, then the selected flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(selectableIconRes)
            parcel.writeInt(titleRes)
            parcel.writeString(kind)
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            /**
             * Static field so Android's Parcelable lookup finds it on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CashPayment> = CashPaymentCreator()
        }

        class CashPaymentCreator : Parcelable.Creator<CashPayment> {
            /**
             * Delegates to the Parcel constructor.
             */
            override fun createFromParcel(source: Parcel): CashPayment = CashPayment(source)
            override fun newArray(size: Int): Array<out CashPayment?> = arrayOfNulls(size)
        }
    }

    /**
     * MasterCard option. All constructor values except selectedField are required; the
     * three-argument constructor below fills the drawables, cardName and kind.
     */
    class MasterCardPayment(
        private val iconResField: Int,
        private val selectableIconResField: Int,
        override val cardName: String,
        override val kind: String,
        override val enabled: Boolean?,
        override val id: String?,
        override val name: String?,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), CardPayment {
        /**
         * Sets the MasterCard drawable, the shared white card drawable, cardName "MasterCard" and
         * kind "credit_card", and passes enabled, id and name through.
         */
        constructor(
            enabled: Boolean?,
            id: String?,
            name: String?
        ) : this(
            iconResField = R.drawable.ic_mastercard2_36dp,
            selectableIconResField = R.drawable.ic_credit_card_white,
            cardName = "MasterCard",
            kind = "credit_card",
            enabled = enabled,
            id = id,
            name = name
        )

        /**
         * Both cardName and kind are read with !!, so both must have been written non-null; the
         * order must match writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            iconResField = parcel.readInt(),
            selectableIconResField = parcel.readInt(),
            cardName = parcel.readString()!!,
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        override val iconRes: Int
            get() = selectableIconResField

        override val selectableIconRes: Int
            get() = iconResField

        /**
         * Recomputed from name on every access through the shared masker.
         */
        override val maskedName: String
            get() = CardPayment.CardMasker.mask(this)

        override fun describeContents(): Int = 0

        /**
         * Writes the private drawable fields directly rather than the iconRes getters, so a round
         * trip restores the constructor values unchanged.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconResField)
            parcel.writeInt(selectableIconResField)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            // Presence flag, then the value only when enabled is non-null.
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            /**
             * Static field so Android's Parcelable lookup finds it on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MasterCardPayment> = MasterCardPaymentCreator()
        }

        class MasterCardPaymentCreator : Parcelable.Creator<MasterCardPayment> {
            /**
             * Delegates to the Parcel constructor.
             */
            override fun createFromParcel(source: Parcel): MasterCardPayment = MasterCardPayment(source)
            override fun newArray(size: Int): Array<out MasterCardPayment?> = arrayOfNulls(size)
        }
    }

    /**
     * Mir option, with the same field layout and parcel format as the MasterCard class.
     */
    class MirPayment(
        private val iconResField: Int,
        private val selectableIconResField: Int,
        override val cardName: String,
        override val kind: String,
        override val enabled: Boolean?,
        override val id: String?,
        override val name: String?,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), CardPayment {
        /**
         * Sets the Mir drawable, the shared white card drawable, cardName "Mir" and kind
         * "credit_card".
         */
        constructor(
            enabled: Boolean?,
            id: String?,
            name: String?
        ) : this(
            iconResField = R.drawable.ic_mir_36dp,
            selectableIconResField = R.drawable.ic_credit_card_white,
            cardName = "Mir",
            kind = "credit_card",
            enabled = enabled,
            id = id,
            name = name
        )

        /**
         * Reads in writeToParcel order; a null in the cardName or kind slot throws because of !!.
         */
        constructor(parcel: Parcel) : this(
            iconResField = parcel.readInt(),
            selectableIconResField = parcel.readInt(),
            cardName = parcel.readString()!!,
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        override val iconRes: Int
            get() = selectableIconResField

        override val selectableIconRes: Int
            get() = iconResField

        /**
         * Recomputed from name on every access through the shared masker.
         */
        override val maskedName: String
            get() = CardPayment.CardMasker.mask(this)

        override fun describeContents(): Int = 0

        /**
         * Writes the private drawable fields, so the Parcel constructor gets back exactly what was
         * passed in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconResField)
            parcel.writeInt(selectableIconResField)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            /**
             * Static field so Android's Parcelable lookup finds it on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MirPayment> = MirPaymentCreator()
        }

        class MirPaymentCreator : Parcelable.Creator<MirPayment> {
            override fun createFromParcel(source: Parcel): MirPayment = MirPayment(source)
            override fun newArray(size: Int): Array<out MirPayment?> = arrayOfNulls(size)
        }
    }

    /**
     * Visa option, with the same field layout and parcel format as the other card classes.
     */
    class VisaPayment(
        private val iconResField: Int,
        private val selectableIconResField: Int,
        override val cardName: String,
        override val kind: String,
        override val enabled: Boolean?,
        override val id: String?,
        override val name: String?,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), CardPayment {
        /**
         * Sets the Visa drawable, the shared white card drawable, cardName "Visa" and kind
         * "credit_card".
         */
        constructor(
            enabled: Boolean?,
            id: String?,
            name: String?
        ) : this(
            iconResField = R.drawable.ic_visa_36dp,
            selectableIconResField = R.drawable.ic_credit_card_white,
            cardName = "Visa",
            kind = "credit_card",
            enabled = enabled,
            id = id,
            name = name
        )

        /**
         * Reads in writeToParcel order; a null in the cardName or kind slot throws because of !!.
         */
        constructor(parcel: Parcel) : this(
            iconResField = parcel.readInt(),
            selectableIconResField = parcel.readInt(),
            cardName = parcel.readString()!!,
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        override val iconRes: Int
            get() = selectableIconResField

        override val selectableIconRes: Int
            get() = iconResField

        /**
         * Recomputed from name on every access through the shared masker.
         */
        override val maskedName: String
            get() = CardPayment.CardMasker.mask(this)

        override fun describeContents(): Int = 0

        /**
         * Same write order as the other card classes: two drawables, cardName, kind, enabled, id,
         * name, selected.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconResField)
            parcel.writeInt(selectableIconResField)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            /**
             * Static field so Android's Parcelable lookup finds it on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<VisaPayment> = VisaPaymentCreator()
        }

        class VisaPaymentCreator : Parcelable.Creator<VisaPayment> {
            override fun createFromParcel(source: Parcel): VisaPayment = VisaPayment(source)
            override fun newArray(size: Int): Array<out VisaPayment?> = arrayOfNulls(size)
        }
    }

    /**
     * Maestro option, with the same field layout and parcel format as the other card classes.
     */
    class MaestroPayment(
        private val iconResField: Int,
        private val selectableIconResField: Int,
        override val cardName: String,
        override val kind: String,
        override val enabled: Boolean?,
        override val id: String?,
        override val name: String?,
        private var selectedField: Boolean = false
    ) : PaymentPreference(), CardPayment {
        /**
         * Sets the Maestro drawable, the shared white card drawable, cardName "Maestro" and kind
         * "credit_card".
         */
        constructor(
            enabled: Boolean?,
            id: String?,
            name: String?
        ) : this(
            iconResField = R.drawable.ic_maestro_36dp,
            selectableIconResField = R.drawable.ic_credit_card_white,
            cardName = "Maestro",
            kind = "credit_card",
            enabled = enabled,
            id = id,
            name = name
        )

        /**
         * Reads in writeToParcel order; a null in the cardName or kind slot throws because of !!.
         */
        constructor(parcel: Parcel) : this(
            iconResField = parcel.readInt(),
            selectableIconResField = parcel.readInt(),
            cardName = parcel.readString()!!,
            kind = parcel.readString()!!,
            enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            name = parcel.readString(),
            selectedField = parcel.readInt() != 0
        )

        override val iconRes: Int
            get() = selectableIconResField

        override val selectableIconRes: Int
            get() = iconResField

        /**
         * Recomputed from name on every access through the shared masker.
         */
        override val maskedName: String
            get() = CardPayment.CardMasker.mask(this)

        override fun describeContents(): Int = 0

        /**
         * Writes the private drawable fields directly, so a round trip keeps the constructor
         * values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconResField)
            parcel.writeInt(selectableIconResField)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            parcel.writeInt(if (enabled == null) 0 else 1)
            enabled?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeInt(if (selectedField) 1 else 0)
        }

        companion object {
            /**
             * Static field so Android's Parcelable lookup finds it on the class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MaestroPayment> = MaestroPaymentCreator()
        }

        class MaestroPaymentCreator : Parcelable.Creator<MaestroPayment> {
            override fun createFromParcel(source: Parcel): MaestroPayment = MaestroPayment(source)
            /**
             * Returns an array of nulls of the requested size for the caller to fill.
             */
            override fun newArray(size: Int): Array<out MaestroPayment?> = arrayOfNulls(size)
        }
    }
}
