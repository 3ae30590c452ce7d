/*
 * Coroutine block object that passes its text to the shared SpeechPlayer instance when launched.
 */
package lib.lannovik.delivery.matching

import kotlinx.coroutines.CoroutineScope
import unnamed.SpeechPlayer

class SpeakTtsCoroutine(val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpeechPlayer.getInstance().speak(text)
    }
}
