/*
 * Declares an open cache class with no members of its own, inheriting everything from
 * AbstractCache.
 */
package unnamed

public open class BaseCache() : AbstractCache() {
}
