/*
 * An unchecked Error subclass that carries only a message string.
 */
package unnamed

class TypeCheckError(message: String) : Error(message)
