package app.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chatNotifications")
class ChatNotificationEntity(
    @ColumnInfo(name = "orderId") val orderId: Long
) {

    /**
     * Starts at 0, which Room's autoGenerate treats as unset and replaces on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
        private set

    override fun toString(): String {
        return "ChatNotificationRoomModel(id=$id, orderId=$orderId)"
    }

    /**
     * Compares id and orderId, so two unsaved rows for order 7 are equal, since both have id 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNotificationEntity) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orderId.hashCode()
        return result
    }
}
