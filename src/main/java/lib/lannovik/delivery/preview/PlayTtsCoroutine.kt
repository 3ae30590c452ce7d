/*
 * Coroutine block that hands the given text to the shared SpeechPlayer's speak when it is
 * launched.
 */
package lib.lannovik.delivery.preview

import kotlinx.coroutines.CoroutineScope
import unnamed.SpeechPlayer

class PlayTtsCoroutine(private val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpeechPlayer.getInstance().speak(text)
    }
}
