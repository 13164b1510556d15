/*
 * Room DAO contract for myAddress rows: insert-or-replace, delete one by id or all, and read every
 * row as a Single.
 */
package app.data.db

import androidx.room.Dao
import androidx.room.Query
import app.db.model.MyAddressEntity
import io.reactivex.rxjava3.core.Single

@Dao
interface SecondInfoDao : BaseDao<MyAddressEntity> {

    @Query("DELETE FROM myAddress WHERE id IN (:id)")
    fun deleteById(id: Long)

    @Query("SELECT * FROM myAddress")
    fun observeAll(): Single<List<MyAddressEntity>>

    @Query("DELETE FROM myAddress")
    fun deleteAll()
}
