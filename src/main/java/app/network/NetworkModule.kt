package app.network

/** The Dagger module of the GarteBex API; its binding is made by app.di2.GarteBexApiProvider. */
class NetworkModule
