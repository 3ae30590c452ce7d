package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.os.Looper
import android.os.Handler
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
            // The next text starts an engine again (one may have been installed or turned on).
            tts?.shutdown()
            tts = null
            showTtsNotice()
            return
        }
        val text = pendingText
        pendingText = null
        if (text != null) {
            speak(text)
        }
    }

    /**
     * Tells the user, on the activity in front, to install or turn on a text-to-speech engine
     * (TtsNoticeDialog; confirming opens the system's TTS settings), unless the notice is turned off.
     */
    private fun showTtsNotice() {
        if (StudyReviewManager.isDoNotShowTtsNotice()) return
        Handler(Looper.getMainLooper()).post {
            val activity = Navigator.getCurrentActivity()
            if (activity != null && !activity.isFinishing) {
                TtsNoticeDialog {
                    try {
                        activity.startActivity(Intent("com.android.settings.TTS_SETTINGS"))
                    } catch (e: ActivityNotFoundException) {
                        Logger2.error(e)
                    }
                }.show()
            }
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

    /** Told when a text given to [play] has been spoken to its end. */
    interface CompletionListener {
        fun complete()
    }

    private val completionListeners = HashMap<String, CompletionListener>()
    private var utteranceCount = 0

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}

        override fun onDone(utteranceId: String?) = finished(utteranceId)

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) = finished(utteranceId)
    }

    private fun finished(utteranceId: String?) {
        val listener = synchronized(this) { completionListeners.remove(utteranceId) } ?: return
        Handler(Looper.getMainLooper()).post { listener.complete() }
    }

    /**
     * Speaks text and calls listener.complete() on the main thread once it has been spoken. index 0
     * starts a sequence (cuts off what is being spoken); a later index queues after it. Before the
     * engine is ready the text is spoken as by [speak] and the listener is not called.
     */
    @Synchronized
    fun play(text: String, listener: CompletionListener?, index: Int) {
        val engine = tts
        if (engine == null || !ready) {
            speak(text)
            return
        }
        val utteranceId = "play-" + (++utteranceCount)
        if (listener != null) completionListeners[utteranceId] = listener
        engine.setOnUtteranceProgressListener(progressListener)
        engine.language = if (AppSettings.getVoiceType() == "uk") Locale.UK else Locale.US
        engine.speak(text, if (index == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, utteranceId)
    }
}
