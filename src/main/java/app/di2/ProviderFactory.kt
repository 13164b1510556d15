/*
 * Chooses by kind between the Application's application Context and a DatabaseDataSource built
 * from three InfoDatabase DAOs, both derived from the delegate.
 */
package app.di2

import android.app.Application
import app.client.DatabaseDataSource
import com.gartebex.data.database.InfoDatabase
import dagger.internal.Factory
import javax.inject.Provider

class ProviderFactory(
    private val module: Any,
    private val delegate: Provider<*>,
    val kind: Int
) : Factory<Any> {

    override fun get(): Any =
        when (kind) {
            0 -> (delegate.get() as Application).applicationContext

            else -> {
                val database = delegate.get() as InfoDatabase
                // The arguments are positional, so the order second, third, first decides which
                // DAO fills each constructor slot.
                DatabaseDataSource(
                    database.getSecondDao(),
                    database.getThirdDao(),
                    database.getFirstDao()
                )
            }
        }
}
