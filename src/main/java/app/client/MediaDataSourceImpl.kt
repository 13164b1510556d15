/*
 * Plays, resolves and releases named sounds through one SoundPlayer, which is created on the first
 * call to any method and reused afterwards.
 */
package app.client

import android.content.Context
import android.net.Uri
import app.contract.MediaDataSource
import sound.SoundPlayer

class MediaDataSourceImpl(context: Context) : MediaDataSource {
    private val mediaClient = lazy { SoundPlayer(context) }

    override fun deleteMedia(name: String?) {
        mediaClient.value.play(name)
    }

    override fun getMediaUri(name: String?): Uri {
        return mediaClient.value.getSoundUri(name)
    }

    override fun clearMediaCache() {
        mediaClient.value.release()
    }
}
