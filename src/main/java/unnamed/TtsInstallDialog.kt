package unnamed

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.tts.TextToSpeech
import lib.lannovik.R

/**
 * Asks whether to install the text-to-speech voice data (row item_install_tts). OK opens the
 * system's installer of the speech engine's data and tells the callback; cancel just closes.
 * Shown over the activity on show; without one it does nothing.
 */
class TtsInstallDialog {

    private var listener: InstallTtsCallback? = null

    fun setListener(listener: InstallTtsCallback) {
        this.listener = listener
    }

    fun show() {
        val activity = Navigator.getCurrentActivity() ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_install_tts)
            .setMessage(R.string.des_install_tts)
            .setPositiveButton(R.string.ok) { _, _ ->
                try {
                    activity.startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA))
                } catch (e: ActivityNotFoundException) {
                    Logger2.log("TtsInstallDialog", "no speech engine installer: $e")
                }
                listener?.onInstallTts()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
