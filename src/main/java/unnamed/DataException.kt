/*
 * Open unchecked exception with no message or cause, open for subclassing.
 */
package unnamed

open class DataException : RuntimeException()
