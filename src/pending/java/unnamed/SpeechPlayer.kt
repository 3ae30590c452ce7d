package unnamed

import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Reads words aloud with the device's text-to-speech engine (android.speech.tts), in the voice the
 * pronunciation setting chooses ("uk" British, otherwise American). The engine is started on first
 * use; the last text asked for before it is ready is spoken once it is.
 */
class SpeechPlayer private constructor() : TextToSpeech.OnInitListener {

    private var tts: TextToSpeech? = null
    private var ready = false
    private var pendingText: String? = null

    companion object {
        private var instance: SpeechPlayer? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SpeechPlayer {
            return instance ?: SpeechPlayer().also { instance = it }
        }
    }

    @Synchronized
    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        if (!ready) {
            Logger2.log("SpeechPlayer", "text-to-speech engine not available: $status")
            pendingText = null
            return
        }
        val text = pendingText
        pendingText = null
        if (text != null) {
            speak(text)
        }
    }

    /** Speaks text at once, cutting off what is being spoken. */
    @Synchronized
    fun speak(text: String) {
        val engine = tts
        if (engine == null) {
            pendingText = text
            tts = TextToSpeech(AppContext.getContext(), this)
            return
        }
        if (!ready) {
            pendingText = text
            return
        }
        engine.language = if (AppSettings.getVoiceType() == "uk") Locale.UK else Locale.US
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    @Synchronized
    fun stop() {
        pendingText = null
        if (ready) {
            tts?.stop()
        }
    }
}
