/*
 * Creates two loggers on first access and registers only DebugLogger.
 */
package unnamed

object LoggerHolder {
    val DefaultLogger: LoggerRegistry.Logger = LoggerRegistry.Factory.create()
    val DebugLogger: LoggerRegistry.Logger = LoggerRegistry.Factory.create()

    init { LoggerRegistry.Factory.register(DebugLogger) }
}
