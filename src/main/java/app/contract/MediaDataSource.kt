/*
 * Manages stored media by name: look up its Uri, delete it, or clear the cache.
 */
package app.contract

import android.net.Uri

interface MediaDataSource {
    fun deleteMedia(name: String?)

    fun getMediaUri(name: String?): Uri

    fun clearMediaCache()
}
