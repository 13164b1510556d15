/*
 * Wraps three Room DAOs behind one data source: saved addresses, per-order work start times and
 * chat notification markers. Most methods pass straight through to one DAO call. Only
 * getWorkStatus combines calls: it counts the order's rows, inserts one stamped with the current
 * time when there are none, then switches to observing that order's start time.
 */
package app.client

import app.data.db.InfoDao
import app.data.db.SecondInfoDao
import app.data.db.ThirdInfoDao
import app.db.model.ChatNotificationEntity
import app.db.model.MyAddressEntity
import app.db.model.StartTimeStatusWorkEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class DatabaseDataSource(private val myAddressDao: SecondInfoDao, private val timeStartWorkStatusInfoDao: ThirdInfoDao, private val chatNotificationsDao: InfoDao) {
    // Records the start time on the first request for an order, then observes it
    fun getWorkStatus(orderId: Long) =
            SingleFlatMap(
                    timeStartWorkStatusInfoDao.countByOrderId(orderId),
                    ChatJoinAction(0) {
                        // Only a count of exactly 0 inserts, so later calls keep the first stored
                        // start time; a null count is not 0 and skips the insert.
                        if ((it as Int?) == 0)
                            timeStartWorkStatusInfoDao.insert(StartTimeStatusWorkEntity(orderId, System.currentTimeMillis()))
                        // The observing Single becomes the result, so subscribers receive the
                        // start time rather than the count.
                        timeStartWorkStatusInfoDao.observeTimeStartWorkStatus(orderId)
                    } as Function<Any?, SingleSource<Any?>>
            )

    fun deleteAllMyAddresses() {
        myAddressDao.deleteAll()
    }

    fun insertMyAddress(myAddressRoomModel: MyAddressEntity) {
        myAddressDao.insert(myAddressRoomModel)
    }

    /**
     * Clears every stored start time, so the next getWorkStatus call for any order records a new
     * one.
     */
    fun clearWorkStatus() {
        timeStartWorkStatusInfoDao.deleteAll()
    }

    fun deleteMyAddress(id: Long) {
        myAddressDao.deleteById(id)
    }

    fun getMyAddresses(): Single<List<MyAddressEntity>> {
        return myAddressDao.observeAll()
    }

    fun getChatNotificationIds(channelId: Long): Single<List<Long>> {
        return chatNotificationsDao.observeOrderIds(channelId)
    }

    fun deleteAllChatNotifications() {
        chatNotificationsDao.deleteAll()
    }

    fun deleteChatNotification(orderId: Long) {
        chatNotificationsDao.deleteByOrderId(orderId)
    }

    fun insertChatNotification(orderId: Long) {
        chatNotificationsDao.insert(ChatNotificationEntity(orderId))
    }
}
