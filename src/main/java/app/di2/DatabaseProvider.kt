/*
 * Serves one of two objects chosen by kind, and builds it anew on each get() from the delegate's
 * Context.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.client.LocationDataSourceImpl
import com.gartebex.data.database.InfoDatabase
import dagger.internal.Factory
import app.data.db.DatabaseMigrations
import javax.inject.Provider

class DatabaseProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    val kind: Int
) : Factory<Any> {

    override fun get(): Any =
        when (kind) {
            // Only kind 0 yields the location source; any other value, such as 1 or 5, opens the
            // localDatabase Room database with both migrations registered.
            0 -> LocationDataSourceImpl(delegate.get() as Context)
            else -> Room.databaseBuilder(delegate.get() as Context, InfoDatabase::class.java, "localDatabase")
                .addMigrations(DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3)
                .allowMainThreadQueries()
                .build()
        }
}
