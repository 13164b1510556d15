package app.di2

import android.content.Context
import app.client.ClientPreferences
import inject.Factory
import provider.Provider

class PreferencesProvider(
    private val module: FrameCodec,
    private val contextProvider: Provider<Context>
) : Factory<ClientPreferences> {

    override fun get(): ClientPreferences =
        ClientPreferences(contextProvider.get())
}
