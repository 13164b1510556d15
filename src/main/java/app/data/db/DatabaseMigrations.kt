/*
 * Room schema migrations: version 1 to 2 adds a nullable pickupPointId column to myAddress, and 2
 * to 3 creates chatNotifications with a non-null id primary key and orderId.
 */
package app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE myAddress ADD COLUMN pickupPointId INTEGER")
        }
    }

    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE chatNotifications (id INTEGER NOT NULL, orderId INTEGER NOT NULL, PRIMARY KEY(id))")
        }
    }
}
