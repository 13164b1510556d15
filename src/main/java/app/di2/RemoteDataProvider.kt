/*
 * Combines the injected Context and GarteBexApi into a new RemoteDataSource on every get(),
 * resolving both providers at that moment.
 */
package app.di2

import android.content.Context
import app.client.RemoteDataSource
import com.gartebex.data.network.GarteBexApi
import dagger.internal.Factory
import javax.inject.Provider

class RemoteDataProvider(
    private val module: FrameCodec,
    private val contextProvider: Provider<Context>,
    private val apiProvider: Provider<GarteBexApi>
) : Factory<RemoteDataSource> {

    override fun get(): RemoteDataSource =
        RemoteDataSource(
            context = contextProvider.get(),
            api = apiProvider.get()
        )
}
