package app.di2

import android.content.Context
import app.client.PreferencesDataSource
import inject.Factory
import provider.Provider

class PreferencesProvider(
    private val module: FrameCodec,
    private val contextProvider: Provider<Context>
) : Factory<PreferencesDataSource> {

    override fun get(): PreferencesDataSource =
        PreferencesDataSource(contextProvider.get())
}
