package app.preferences

/** The Dagger module of the application context; its binding is made by app.di2.ProviderFactory (selector 0). */
class PreferencesModule(val kind: Int)
