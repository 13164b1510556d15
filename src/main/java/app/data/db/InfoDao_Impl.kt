/*
 * Implements a Room DAO for the chatNotifications table, which stores an order id per row. Each
 * write runs inside a transaction that commits only when its statement finishes without throwing.
 * The delete statements are compiled once and borrowed for each call. observeOrderIds reads once
 * per subscription and emits a list.
 */
package app.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.model.ChatNotificationEntity
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class InfoDao_Impl(private val __db: RoomDatabase) : InfoDao {

    private val __insertionAdapterOfChatNotificationEntity =
        object : EntityInsertionAdapter<ChatNotificationEntity>(__db) {
            // nullif turns an id of 0 into NULL so SQLite assigns a new row id, while a non-zero
            // id that matches an existing row is replaced.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `chatNotifications` (`orderId`,`id`) VALUES (?,nullif(?, 0))"

            override fun bind(stmt: SupportSQLiteStatement, value: ChatNotificationEntity) {
                // Indexes 1 and 2 follow the two placeholders in column order.
                stmt.bindLong(1, value.orderId)
                stmt.bindLong(2, value.id)
            }
        }

    private val __preparedStmtOfDeleteByOrderId = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM chatNotifications WHERE orderId = ?"
    }

    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM chatNotifications"
    }

    override fun insert(entity: ChatNotificationEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        // setTransactionSuccessful is reached only if insert does not throw; endTransaction in
        // finally then commits or rolls back.
        try {
            __insertionAdapterOfChatNotificationEntity.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteByOrderId(orderId: Long) {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteByOrderId.acquire()
        // The order id is bound before the transaction, and release in finally returns the shared
        // statement even when the delete throws.
        _stmt.bindLong(1, orderId)
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteByOrderId.release(_stmt)
        }
    }

    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * Emits once per subscription, not on later table changes. The list holds one orderId per
     * matching row, so two rows for order 7 give [7, 7] and no rows give an empty list.
     */
    override fun observeOrderIds(orderId: Long): Single<List<Long>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT orderId FROM chatNotifications WHERE orderId = ?", 1)
        _statement.bindLong(1, orderId)
        return RxRoom.createSingle(object : Callable<List<Long>> {
            override fun call(): List<Long> {
                val _cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _result = ArrayList<Long>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getLong(0))
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The pooled query is released only when the callable is collected, so every
            // subscription reuses the same bound statement.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
