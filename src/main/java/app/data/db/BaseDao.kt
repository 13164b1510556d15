/*
 * Generic DAO base whose insert replaces any row with a conflicting key.
 */
package app.data.db

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: T)
}
