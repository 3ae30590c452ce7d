/*
 * Wraps a single read-only event string in a plain class.
 */
package unnamed

class EventHolder(val eventStr: String)
