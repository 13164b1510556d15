/*
 * Parcelable pair of an order id and an optional comment text, with value equality over both
 * fields. writeToParcel and the CREATOR companion must stay in step: the long goes first, then the
 * nullable string.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class CommentWithOrderId(val orderId: Long, var comment: String?) : Parcelable
{
    override fun toString(): String
    {
        return "CommentWithOrderId(orderId=$orderId, comment=$comment)"
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order, orderId then comment, must match the read order in createFromParcel, or
    // values land in the wrong fields.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
        out.writeString(comment)
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is CommentWithOrderId) return false
        if (orderId != other.orderId) return false
        if (comment != other.comment) return false
        return true
    }

    // comment is a var, so changing it changes this hash while the instance sits in a hash-based
    // collection.
    override fun hashCode(): Int
    {
        var result = orderId.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<CommentWithOrderId> {
        override fun createFromParcel(parcel: Parcel): CommentWithOrderId {
            // Constructor arguments are evaluated left to right, so readLong runs before
            // readString, matching the write order.
            return CommentWithOrderId(parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CommentWithOrderId?> {
            return arrayOfNulls(size)
        }
    }

    // Destructured as (comment, orderId)
    operator fun component1() = comment
    operator fun component2() = orderId
}
