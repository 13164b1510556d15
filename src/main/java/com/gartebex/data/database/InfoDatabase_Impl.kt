/*
 * Room database implementation over three tables, created at schema version 3. createOpenHelper
 * wires a RoomOpenHelper delegate that creates or drops the tables, records the identity hash and
 * starts the invalidation tracker when the database opens; the three DAO getters lazily build one
 * DAO each, sharing this instance, and clearAllTables empties all three tables in one transaction.
 */
package com.gartebex.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.db.AddressDaoImpl
import app.data.db.InfoDao
import app.data.db.InfoDao_Impl
import app.data.db.SecondInfoDao
import app.data.db.ThirdInfoDao
import app.data.db.ThirdInfoDao_Impl

class InfoDatabase_Impl : InfoDatabase() {

    @Volatile
    private var _infoDao: InfoDao? = null

    @Volatile
    private var _secondInfoDao: SecondInfoDao? = null

    @Volatile
    private var _thirdInfoDao: ThirdInfoDao? = null

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 3 is the schema version; the open helper compares it with the version stored in the
        // file to choose between creation and migration.
        val _openCallback = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `timeStartWorkStatusInfo` (`orderId` INTEGER NOT NULL, `timeStartWorkStatus` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myAddress` (`name` TEXT NOT NULL, `address` TEXT NOT NULL, `numberFlat` TEXT, `numberFrontDoor` TEXT, `comment` TEXT, `pickupPointId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatNotifications` (`orderId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                _db.execSQL(RoomMasterTable.CREATE_QUERY)
                // Writing the identity hash into the master table lets later opens compare the
                // stored value against IDENTITY_HASH.
                _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `timeStartWorkStatusInfo`")
                _db.execSQL("DROP TABLE IF EXISTS `myAddress`")
                _db.execSQL("DROP TABLE IF EXISTS `chatNotifications`")
                // Registered callbacks learn of the wipe only after all three tables are gone.
                mCallbacks?.forEach { it.onDestructiveMigration(_db) }
            }

            override fun onCreate(_db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(_db) }
            }

            override fun onOpen(_db: SupportSQLiteDatabase) {
                // The database is stored and the invalidation tracker set up before callbacks run,
                // so callbacks that query already see a working instance.
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                mCallbacks?.forEach { it.onOpen(_db) }
            }

            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(_db)
            }

            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }

            // Validation always succeeds, so a table whose columns differ from these definitions
            // is not caught on open.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build()
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The empty maps mean no shadow tables and no views; changes are tracked for the three tables
     * only.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
            "timeStartWorkStatusInfo", "myAddress", "chatNotifications")

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `timeStartWorkStatusInfo`")
            _db.execSQL("DELETE FROM `myAddress`")
            _db.execSQL("DELETE FROM `chatNotifications`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, so even when a DELETE fails and the transaction rolls back, the WAL
            // is checkpointed; VACUUM then runs only outside any enclosing transaction, since
            // SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Double-checked locking: the volatile read avoids locking once the DAO is set, and the second
     * check inside synchronized stops two threads from each building a DAO; the other two getters
     * follow the same pattern.
     */
    override fun getFirstDao(): InfoDao =
        _infoDao ?: synchronized(this) { _infoDao ?: InfoDao_Impl(this).also { _infoDao = it } }

    override fun getSecondDao(): SecondInfoDao =
        _secondInfoDao ?: synchronized(this) { _secondInfoDao ?: AddressDaoImpl(this).also { _secondInfoDao = it } }

    override fun getThirdDao(): ThirdInfoDao =
        _thirdInfoDao ?: synchronized(this) { _thirdInfoDao ?: ThirdInfoDao_Impl(this).also { _thirdInfoDao = it } }

    private companion object {
        const val IDENTITY_HASH = "3f0c6f1b2a4d5e6f708192a3b4c5d6e7"
    }
}
