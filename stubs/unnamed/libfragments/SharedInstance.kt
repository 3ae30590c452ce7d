package unnamed

/**
 * Stand-in for the type of the instance that SharedInstanceHolder keeps, from a library that no
 * file names. No caller uses a member of it, so it declares none.
 */
interface SharedInstance
