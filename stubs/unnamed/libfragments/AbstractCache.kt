package unnamed

/**
 * Stand-in for the cache base class that BaseCache extends, from a library that no file names.
 * No caller uses a member of it, so it declares none.
 */
abstract class AbstractCache
