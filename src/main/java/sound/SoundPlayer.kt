/*
 * Plays one sound per event through a single reused MediaPlayer that is created on first play and
 * dropped by release. play resets the player, loads the raw resource chosen by getSoundUri, sets
 * notification audio output and prepares asynchronously, handing this wrapper to the prepared and
 * completion listeners.
 */
package sound

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import md.taxiclub.client.R

/**
 * Simple MediaPlayer wrapper to play notification or informative sound
 */
class SoundPlayer(private val context: Context) {

    /**
     * Null until the first play and again after release; play recreates it.
     */
    private var player: MediaPlayer? = null

    fun getSoundUri(event: String?): Uri {
        // Builds an android.resource URI from the package name and raw id; null or unknown events
        // fall back to the push sound.
        return when (event) {
            "order-arrived" -> Uri.parse(
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.car_is_waiting}"
            )
            "order-assigned" -> Uri.parse(
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.car_is_assigned}"
            )
            else -> Uri.parse(
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.push}"
            )
        }
    }

    fun play(event: String?) {
        if (player == null) player = MediaPlayer()

        player ?: return

        // Reset returns a reused player to idle so that a new data source can be set.
        player?.reset()
        player?.setDataSource(context, getSoundUri(event))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player?.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build())
        } else {
            player?.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
        }
        player?.setOnPreparedListener(SoundPreparedListener(this))
        player?.setOnCompletionListener(SoundCompletionListener(this))
        player?.prepareAsync()
    }

    fun release() {
        player?.stop()
        player?.release()
        player = null
    }
}
