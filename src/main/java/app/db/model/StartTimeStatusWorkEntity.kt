/*
 * Room row linking an order id to a timeStartWorkStatus value.
 */
package app.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, equals, hashCode and copy use only orderId and timeStartWorkStatus, and the id
 * declared in the body is ignored.
 */
@Entity(tableName = "timeStartWorkStatusInfo")
data class StartTimeStatusWorkEntity(
    @ColumnInfo(name = "orderId") val orderId: Long,
    @ColumnInfo(name = "timeStartWorkStatus") val timeStartWorkStatus: Long
) {
    // id строки
    @PrimaryKey(autoGenerate = true)
    var id: Int? = 0
        private set

    override fun toString(): String {
        return "StartTimeStatusWorkRootModel(orderId=$orderId, timeStartWorkStatus=$timeStartWorkStatus)"
    }
}
