/*
 * Defines an interface with one method, dispose, which takes no arguments and returns nothing.
 */
package unnamed

public interface Disposable2 {
    fun dispose()
}
