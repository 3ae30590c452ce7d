// Stand-in for the internals of the Smaato SDK (a vendor SDK that no registry reachable here
// serves) that its renamed code in package unnamed calls: the logger with its console appender, the
// logger registry, the core module that puts the application into the dependency container, and
// the VAST player's session and event types.
package unnamed

import android.app.Application
import android.util.Log
import com.smaato.sdk.core.di.DiConstructor
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.log.LogLevel
import com.smaato.sdk.core.log.Logger
import com.smaato.sdk.video.vast.model.VastMediaFileScenario
import com.smaato.sdk.video.vast.vastplayer.RepeatableActionFactory
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager

/** Writes log lines at or above its level to the console. */
class ConsoleLogAppender(private val level: LogLevel) {
    fun append(lineLevel: LogLevel, domain: LogDomain, message: String) {
        if (lineLevel >= level) {
            Log.println(if (lineLevel == LogLevel.ERROR) Log.ERROR else Log.WARN, "SmaatoSDK", "$domain: $message")
        }
    }
}

/** A logger that hands each line to its appenders. */
class ConfigurableLogger(private val buildMode: BuildMode) : Logger {
    enum class BuildMode { DEBUG, RELEASE }

    private val appenders = ArrayList<ConsoleLogAppender>()

    fun addAppender(appender: ConsoleLogAppender) {
        appenders.add(appender)
    }

    override fun warning(domain: LogDomain, message: String, vararg args: Any?) {
        val line = if (args.isEmpty()) message else String.format(message, *args)
        appenders.forEach { it.append(LogLevel.WARNING, domain, line) }
    }
}

/** The loggers that are registered for the SDK's log output. */
object LoggerRegistry {
    interface Logger {
        fun log(message: String)
    }

    object Factory {
        private val registered = ArrayList<Logger>()

        fun create(): Logger = object : Logger {
            override fun log(message: String) {
                Log.d("LoggerRegistry", message)
            }
        }

        fun register(logger: Logger) {
            registered.add(logger)
        }
    }
}

object CoreDiModule {
    @JvmStatic
    fun provideApplication(application: Application, diConstructor: DiConstructor) {
        diConstructor.put(Application::class.java, application)
    }
}

/** One VAST video's playing session: its player and what it plays. */
class VastPlayerSession(
    val videoPlayer: VideoPlayer,
    val scenario: VastMediaFileScenario,
    val resizeManager: VideoViewResizeManager,
    val skipButtonVisibilityManager: SkipButtonVisibilityManager,
    val repeatableActionFactory: RepeatableActionFactory
)

/** What moves a VAST player's state machine on. */
enum class VastPlayerEvent
