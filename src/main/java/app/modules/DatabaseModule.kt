package app.modules

/** The Dagger module of the Room database; its binding is made by app.di2.DatabaseProvider. */
class DatabaseModule
