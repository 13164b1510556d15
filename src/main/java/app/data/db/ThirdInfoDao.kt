/*
 * Room DAO for timeStartWorkStatusInfo: insert-or-replace, count an order's rows, read its start
 * time, and clear the table. countByOrderId returns 0 when nothing matches, while the start-time
 * Single fails in that case.
 */
package app.data.db

import androidx.room.Dao
import androidx.room.Query
import app.db.model.StartTimeStatusWorkEntity
import io.reactivex.rxjava3.core.Single

@Dao
interface ThirdInfoDao : BaseDao<StartTimeStatusWorkEntity> {

    @Query("SELECT COUNT(*) FROM timeStartWorkStatusInfo WHERE orderId = :idCurrent")
    fun countByOrderId(idCurrent: Long): Single<Int>

    @Query("SELECT timeStartWorkStatus FROM timeStartWorkStatusInfo WHERE orderId = :idCurrent")
    fun observeTimeStartWorkStatus(idCurrent: Long): Single<Long>

    @Query("DELETE FROM timeStartWorkStatusInfo")
    fun deleteAll()
}
