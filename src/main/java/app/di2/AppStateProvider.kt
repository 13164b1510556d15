/*
 * Builds a new AppStateDataSource from the Context supplied by the injected provider on every
 * get() call.
 */
package app.di2

import android.content.Context
import app.client.AppStateDataSource
import dagger.internal.Factory
import javax.inject.Provider

class AppStateProvider(
    private val module: FrameCodec,
    private val contextProvider: Provider<Context>
) : Factory<AppStateDataSource> {

    override fun get(): AppStateDataSource =
        AppStateDataSource(contextProvider.get())
}
