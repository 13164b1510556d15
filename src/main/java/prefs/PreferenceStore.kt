/*
 * Wraps SharedPreferences, keeping plain values as they are and Persistable objects as Base64 text
 * of the bytes they write. Reading a Persistable asks the registry for the type stored under the
 * key, creates it with newInstance and lets it read itself from the decoded bytes.
 * PreferenceEditor wraps the editor; its calls return it for chaining, and nothing is saved until
 * apply or commit.
 */
package prefs

import android.content.SharedPreferences
import android.util.Base64
import app.persist.Persistable
import app.persist.PersistableRegistry
import app.persist.io.PersistableReader
import app.persist.io.PersistableWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/** Preferences with Persistable values: plain values live in SharedPreferences, a Persistable as its written bytes (Base64). */
class PreferenceStore(private val preferences: SharedPreferences, private val registry: PersistableRegistry) {

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    @Suppress("UNCHECKED_CAST")
    fun <T : Persistable?> getPersistable(key: String, defaultValue: T): T {
        // A missing key returns defaultValue without asking the registry; stored text is decoded
        // with NO_WRAP, matching putPersistable.
        val encoded = preferences.getString(key, null) ?: return defaultValue
        val value = registry.getPersistableType(key).newInstance()
        value.readFrom(PersistableReader(DataInputStream(ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))))
        return value as T
    }

    fun edit(): PreferenceEditor = PreferenceEditor(preferences.edit())

    class PreferenceEditor(private val editor: SharedPreferences.Editor) {
        fun putString(key: String, value: String?) = apply { editor.putString(key, value) }

        // Takes the value before the key, unlike putString and putBoolean; putIntValue does the
        // same.
        fun putLongValue(value: Long, key: String) = apply { editor.putLong(key, value) }

        fun putBoolean(key: String, value: Boolean) = apply { editor.putBoolean(key, value) }

        fun putPersistable(key: String, value: Persistable?) = apply {
            // A null value removes the key, so getPersistable then returns the caller's default.
            if (value == null) editor.remove(key) else {
                val bytes = ByteArrayOutputStream()
                value.writeTo(PersistableWriter(DataOutputStream(bytes)))
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
            }
        }

        fun remove(key: String) = apply { editor.remove(key) }

        fun clear() = apply { editor.clear() }

        // apply saves asynchronously; commit below saves synchronously and returns whether the
        // write succeeded.
        fun apply() = editor.apply()

        // What SharedPreferencesMigrator copies over
        fun putStringSet(key: String, value: Set<String>?) = apply { editor.putStringSet(key, value) }

        fun putIntValue(value: Int, key: String) = apply { editor.putInt(key, value) }

        fun putFloatValue(key: String, value: Float) = apply { editor.putFloat(key, value) }

        fun putBooleanValue(key: String, value: Boolean) = putBoolean(key, value)

        fun commit(): Boolean = editor.commit()
    }
}
