/*
 * Implements a Room DAO for timeStartWorkStatusInfo rows, each pairing an order id with a start
 * time status value. Inserts replace on conflict and deletes clear the table, each in its own
 * transaction. Both reads go through createSingleLong, which reads the first column of the first
 * row once per subscription. It fails with EmptyResultSetException when there is nothing to read.
 */
package app.data.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.EmptyResultSetException
import androidx.room.rxjava3.RxRoom
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.model.StartTimeStatusWorkEntity
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class ThirdInfoDao_Impl(private val __db: RoomDatabase) : ThirdInfoDao {

    private val __insertionAdapterOfStartTimeStatusWorkEntity =
        object : EntityInsertionAdapter<StartTimeStatusWorkEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `timeStartWorkStatusInfo` (`orderId`,`timeStartWorkStatus`,`id`) VALUES (?,?,nullif(?, 0))"

            override fun bind(stmt: SupportSQLiteStatement, value: StartTimeStatusWorkEntity) {
                stmt.bindLong(1, value.orderId)
                stmt.bindLong(2, value.timeStartWorkStatus)
                val id = value.id
                // A null id binds NULL and a 0 id becomes NULL through nullif, so in both cases
                // SQLite assigns a new row id.
                if (id == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindLong(3, id.toLong())
                }
            }
        }

    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM timeStartWorkStatusInfo"
    }

    override fun insert(entity: StartTimeStatusWorkEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfStartTimeStatusWorkEntity.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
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
     * COUNT(*) always yields one non-null row, so this never fails: three rows for the order give
     * 3L, converted to 3.
     */
    override fun countByOrderId(idCurrent: Long): Single<Int> =
        createSingleLong("SELECT COUNT(*) FROM timeStartWorkStatusInfo WHERE orderId = ?", idCurrent) { it.toInt() }

    /**
     * With no row for the order the Single errors; with several rows, the first row the cursor
     * returns is used.
     */
    override fun observeTimeStartWorkStatus(idCurrent: Long): Single<Long> =
        createSingleLong("SELECT timeStartWorkStatus FROM timeStartWorkStatusInfo WHERE orderId = ?", idCurrent) { it }

    private fun <T> createSingleLong(sql: String, idCurrent: Long, convert: (Long) -> T): Single<T> {
        val _statement = RoomSQLiteQuery.acquire(sql, 1)
        _statement.bindLong(1, idCurrent)
        return RxRoom.createSingle(object : Callable<T> {
            override fun call(): T {
                val _cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    // A missing row and a NULL value both fall through to the exception, which
                    // RxRoom delivers as onError.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return convert(_cursor.getLong(0))
                    }
                    throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
                } finally {
                    _cursor.close()
                }
            }

            // Releasing the pooled query is left to collection of the callable, so resubscribing
            // reruns the same bound query.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
