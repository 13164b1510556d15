/*
 * Builds a new ClientPreferences from the Context supplied by the injected provider on every get()
 * call.
 */
package app.di2

import android.content.Context
import app.client.ClientPreferences
import dagger.internal.Factory
import javax.inject.Provider

class PreferencesProvider(
    private val module: FrameCodec,
    private val contextProvider: Provider<Context>
) : Factory<ClientPreferences> {

    override fun get(): ClientPreferences =
        ClientPreferences(contextProvider.get())
}
