package unnamed

/**
 * Stand-in for the type that FlagProvider extends, from a library that no file names. No caller
 * uses a member of it, so it declares none.
 */
interface StateSource
