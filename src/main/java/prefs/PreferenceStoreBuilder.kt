/*
 * Gathers the preferences file and the Persistable types for a PreferenceStore; build() reads the
 * preferences field when it is called, so setSharedPreferences only affects stores built after it.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import app.persist.Persistable
import app.persist.PersistableRegistry

/** Builds a PreferenceStore over the given SharedPreferences, with the Persistable types registered by key. */
class PreferenceStoreBuilder(private val context: Context) {
    /**
     * Null until setSharedPreferences is called; build then falls back to the app's private
     * preferences file named after its package name.
     */
    private var sharedPreferences: SharedPreferences? = null
    private val registry = PersistableRegistry()

    fun setSharedPreferences(preferences: SharedPreferences) {
        sharedPreferences = preferences
    }

    fun registerPersistable(type: Class<out Persistable>, key: String) {
        registry.registerPersistable(type, key)
    }

    fun build(): PreferenceStore =
        PreferenceStore(sharedPreferences ?: context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE), registry)
}
