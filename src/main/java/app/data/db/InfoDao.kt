/*
 * Room DAO for chatNotifications rows tied to orders: insert-or-replace, delete by orderId or all,
 * and a Single listing orderId once per matching row.
 */
package app.data.db

import androidx.room.Dao
import androidx.room.Query
import app.db.model.ChatNotificationEntity
import io.reactivex.rxjava3.core.Single

@Dao
interface InfoDao : BaseDao<ChatNotificationEntity> {

    @Query("DELETE FROM chatNotifications WHERE orderId = :orderId")
    fun deleteByOrderId(orderId: Long)

    @Query("SELECT orderId FROM chatNotifications WHERE orderId = :orderId")
    fun observeOrderIds(orderId: Long): Single<List<Long>>

    @Query("DELETE FROM chatNotifications")
    fun deleteAll()
}
