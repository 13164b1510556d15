package app.di2

import android.content.Context
import app.client.PreferencesDataSource
import dagger.internal.Factory
import javax.inject.Provider

class PreferencesProvider(
    private val module: FrameCodec,
    private val contextProvider: Provider<Context>
) : Factory<PreferencesDataSource> {

    override fun get(): PreferencesDataSource =
        PreferencesDataSource(contextProvider.get())
}
