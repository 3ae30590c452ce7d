/*
 * Subclass of NullPointerException with no-argument and message constructors.
 */
package unnamed

open class NullValueException : NullPointerException {
    constructor() : super()

    constructor(message: String?) : super(message)
}
