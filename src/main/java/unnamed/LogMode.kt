/*
 * Three logging modes; nothing here picks one.
 */
package unnamed

enum class LogMode { PRETTY, DEBUG, NONE }
