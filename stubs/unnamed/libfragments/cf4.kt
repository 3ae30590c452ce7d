package unnamed

/**
 * Stand-in for cf4, an R8 name that ContextElementMarker extends and that no file or library
 * identifies. No caller uses a member of it, so it declares none.
 */
interface cf4
