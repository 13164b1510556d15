package sound

import android.media.MediaPlayer

/** Releases SoundPlayer's player when the sound has played. */
class SoundCompletionListener(private val soundPlayer: SoundPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        soundPlayer.release()
    }
}
