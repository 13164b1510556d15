package sound

import android.media.MediaPlayer

/** Starts the sound once SoundPlayer's player is prepared. */
class SoundPreparedListener(private val soundPlayer: SoundPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
    }
}
