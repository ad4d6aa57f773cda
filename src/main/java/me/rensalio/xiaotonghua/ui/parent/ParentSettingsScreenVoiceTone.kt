package me.rensalio.xiaotonghua.ui.parent

import android.media.AudioManager
import android.media.ToneGenerator
import kotlinx.coroutines.delay

object ParentSettingsScreenVoiceTone {
    /** Plays a short beep on the music stream and always releases the generator afterwards. */
    suspend fun playVoiceTestTone() {
        var tone: ToneGenerator? = null
        try {
            // 80 is the volume on ToneGenerator's 0–100 scale.
            tone = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
            tone.startTone(ToneGenerator.TONE_PROP_ACK, 350)
            // Waits past the 350 ms tone before releasing. Cancellation during the wait still
            // reaches finally.
            delay(400)
        } finally {
            try {
                // tone stays null if the constructor throws, so release is skipped.
                tone?.release()
            } catch (_: Exception) {
            }
        }
    }
}
