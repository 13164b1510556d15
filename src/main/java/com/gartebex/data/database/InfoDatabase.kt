/*
 * Room database holding three entity tables, with AddressConverter registered for all of its DAOs
 * and entities. Room generates the concrete class and the bodies of the three abstract DAO
 * accessors.
 */
package com.gartebex.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.data.db.AddressConverter

import app.data.db.InfoDao
import app.data.db.SecondInfoDao
import app.data.db.ThirdInfoDao
import app.db.model.ChatNotificationEntity
import app.db.model.MyAddressEntity
import app.db.model.StartTimeStatusWorkEntity

/**
 * Changing any listed entity requires raising version, and exportSchema = false means no schema
 * file is written at build time.
 */
@Database(
     entities = [
        StartTimeStatusWorkEntity::class,
        MyAddressEntity::class,
        ChatNotificationEntity::class
    ],
    version = 3,
    exportSchema = false
)
@TypeConverters(AddressConverter::class)
abstract class InfoDatabase : RoomDatabase() {

    abstract fun getFirstDao(): InfoDao

    abstract fun getSecondDao(): SecondInfoDao

    abstract fun getThirdDao(): ThirdInfoDao
}
