/*
 * Holds one process-wide, mutable SharedInstance reference, null until assigned; getInstance just
 * returns the field.
 */
package unnamed

object SharedInstanceHolder {
    @JvmField
    var instance: SharedInstance? = null

    @JvmStatic
    fun getInstance(): SharedInstance? {
        return instance
    }
}
