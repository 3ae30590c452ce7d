/*
 * Keeps one process-wide Logger, created lazily with double-checked locking. The first initialize
 * call builds a release-mode logger with one console appender at the given level. getLogger builds
 * one at WARNING if nothing has initialized it yet.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;

/**
 * Holds the SDK's Logger.
 * A Logger can be either manually initialized with the specific logging level, or a default
 * WARNING level will be used.
 */
public final class LoggerHolder2 {

    public static final LogLevel DEFAULT_LOG_LEVEL = LogLevel.WARNING;
    /**
     * Volatile so that a logger written inside the lock is seen fully built by threads that read
     * it without taking the lock.
     */
    public static volatile Logger logger;

    /**
     * Only the first call that finds no logger sets the level, and later calls with another level
     * change nothing. A null level throws before any locking.
     */
    public static void initialize(@NonNull LogLevel logLevel) {
        Objects.requireNonNull(logLevel);

        if (logger == null) {
            synchronized (LoggerHolder2.class) {
                if (logger == null) {
                    ConfigurableLogger configurableLogger = new ConfigurableLogger(ConfigurableLogger.BuildMode.RELEASE);
                    configurableLogger.addAppender(new ConsoleLogAppender(logLevel));
                    logger = configurableLogger;
                }
            }
        }
    }

    @NonNull
    public static Logger getLogger() {
        if (logger == null) {
            synchronized (LoggerHolder2.class) {
                if (logger == null) {
                    Log.e(LoggerHolder2.class.getName(), "Logger was not initialized! Going to initialize with a default console log level");
                    // This re-enters the monitor that is already held, which Java allows, so
                    // initialize's own synchronized block does not block here.
                    initialize(DEFAULT_LOG_LEVEL);
                }
            }
        }
        return logger;
    }
}
