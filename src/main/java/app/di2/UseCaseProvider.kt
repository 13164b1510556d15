/*
 * Chooses by kind what get() builds from the delegate: kind 0 gives a TariffsPresenter over a
 * RouteOrderApi, and any other value gives a MediaDataSourceImpl over a Context.
 */
package app.di2

import android.content.Context
import app.client.MediaDataSourceImpl
import app.data.remote.RouteOrderApi
import dagger.internal.Factory
import javax.inject.Provider
import tariff.ui.TariffsPresenter

class UseCaseProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    val kind: Int
) : Factory<Any> {

    override fun get(): Any =
        when (kind) {
            0 -> TariffsPresenter(delegate.get() as RouteOrderApi)
            else -> MediaDataSourceImpl(delegate.get() as Context)
        }
}
