/*
 * Stores and reads saved addresses in the Room table myAddress, implementing SecondInfoDao by
 * hand. Each write (insert, deleteById, deleteAll) runs on the caller's thread inside its own
 * transaction; the delete statements are shared and reused, acquired before use and released
 * afterwards. The address field is written as Gson JSON text and parsed back through
 * AddressTypeToken when rows are read. observeAll returns a Single whose query runs on
 * subscription and builds one entity per row.
 */
package app.data.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.model.MyAddressEntity
import app.network.model.AddressNetworkModel
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type
import java.util.concurrent.Callable

class AddressDaoImpl(private val database: RoomDatabase) : SecondInfoDao {

    private val converter = AddressConverter()

    /**
     * INSERT OR REPLACE overwrites a row whose id already exists, and nullif(?, 0) turns id 0 into
     * NULL so SQLite assigns a new rowid: an entity with id 0 adds a row, while id 5 replaces row
     * 5.
     */
    private val insertionAdapter: EntityInsertionAdapter<MyAddressEntity> =
        object : EntityInsertionAdapter<MyAddressEntity>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `myAddress` (`id`,`name`,`address`,`numberFlat`,`numberFrontDoor`,`comment`,`pickupPointId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: MyAddressEntity) {
                // Bind indices are 1-based and follow the column order of the query above, so
                // adding a column means renumbering every later bind.
                statement.bindLong(1, entity.id)
                if (entity.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.name)
                }
                // The address object is stored as JSON text; observeAll reverses this with Gson
                // and AddressTypeToken, so both sides must agree on the JSON shape.
                val address = Gson().toJson(entity.address)
                statement.bindString(3, address)
                if (entity.numberFlat == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.numberFlat)
                }
                if (entity.numberFrontDoor == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.numberFrontDoor)
                }
                if (entity.comment == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.comment)
                }
                // pickupPointId stays nullable because migration1To2 added it as a plain INTEGER
                // column, which is NULL for rows created before it.
                if (entity.pickupPointId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, entity.pickupPointId)
                }
            }
        }

    /**
     * Room compiles each shared statement once and reuses it, so every acquire must be paired with
     * a release.
     */
    private val deleteByIdStatement: SharedSQLiteStatement = DeleteByIdStatement(database)

    private val deleteAllStatement: SharedSQLiteStatement = DeleteAllStatement(database)

    override fun deleteById(id: Long) {
        // Room throws here if the call is made inside a suspending transaction, since this
        // blocking work runs directly on the caller's thread.
        database.assertNotSuspendingTransaction()
        val stmt = deleteByIdStatement.acquire()
        // The single placeholder in IN (?) takes exactly one id; an id with no row deletes nothing
        // and raises no error.
        stmt.bindLong(1, id)
        database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            // Marking the transaction successful before endTransaction commits it; if
            // executeUpdateDelete throws, this line is skipped and endTransaction rolls the delete
            // back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // Released in finally so the shared statement goes back to Room even when the delete
            // fails.
            deleteByIdStatement.release(stmt)
        }
    }

    override fun insert(entity: MyAddressEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun observeAll(): Single<List<MyAddressEntity>> {
        // The query has no arguments, hence a size of 0.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM myAddress", 0)
        // Nothing touches the database until the Single is subscribed; the callable then runs on
        // whatever scheduler the subscriber uses.
        return RxRoom.createSingle(object : Callable<List<MyAddressEntity>> {
            override fun call(): List<MyAddressEntity> {
                val cursor: Cursor = DBUtil.query(database, statement, false, null)
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong field.
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                    val addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address")
                    val nfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberFlat")
                    val fdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberFrontDoor")
                    val commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment")
                    val pickupPointIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickupPointId")
                    // Presized to the row count so the list does not grow while rows are added.
                    val result = ArrayList<MyAddressEntity>(cursor.getCount())
                    while (cursor.moveToNext()) {
                        val _tmpId = cursor.getLong(idIndex)
                        val _tmpName: String?
                        if (cursor.isNull(nameIndex)) {
                            _tmpName = null
                        } else {
                            _tmpName = cursor.getString(nameIndex)
                        }
                        val _tmpAddress: AddressNetworkModel
                        val _tmp: String?
                        if (cursor.isNull(addressIndex)) {
                            _tmp = null
                        } else {
                            _tmp = cursor.getString(addressIndex)
                        }
                        // The token gives Gson the full AddressNetworkModel type to build from the
                        // stored JSON.
                        val type: Type = AddressTypeToken().type
                        _tmpAddress = Gson().fromJson(_tmp, type)
                        val _tmpNumberFlat: String?
                        if (cursor.isNull(nfIndex)) {
                            _tmpNumberFlat = null
                        } else {
                            _tmpNumberFlat = cursor.getString(nfIndex)
                        }
                        val _tmpNumberFrontDoor: String?
                        if (cursor.isNull(fdIndex)) {
                            _tmpNumberFrontDoor = null
                        } else {
                            _tmpNumberFrontDoor = cursor.getString(fdIndex)
                        }
                        val _tmpComment: String?
                        if (cursor.isNull(commentIndex)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = cursor.getString(commentIndex)
                        }
                        val _tmpPickupPointId: Long?
                        if (cursor.isNull(pickupPointIdIndex)) {
                            _tmpPickupPointId = null
                        } else {
                            _tmpPickupPointId = cursor.getLong(pickupPointIdIndex)
                        }
                        result.add(MyAddressEntity(
                            _tmpId, _tmpName!!,
                            _tmpAddress, _tmpNumberFlat, _tmpNumberFrontDoor, _tmpComment,
                            _tmpPickupPointId
                        ))
                    }
                    return result
                } finally {
                    // The cursor is closed in finally even if reading or JSON parsing throws
                    // partway through.
                    cursor.close()
                }
            }

            // The query object is returned to Room's pool only when the callable is
            // garbage-collected, so the same Single can be subscribed again and rerun it.
            protected fun finalize() {
                statement.release()
            }
        })
    }

    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        // Clears the whole table; there are no arguments to bind.
        val stmt = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllStatement.release(stmt)
        }
    }

    private class DeleteByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            return "DELETE FROM myAddress WHERE id IN (?)"
        }
    }

    private class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            return "DELETE FROM myAddress"
        }
    }


}
