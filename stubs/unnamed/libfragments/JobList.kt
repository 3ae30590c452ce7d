package unnamed

/**
 * Stand-in for kotlinx.coroutines' internal NodeList, the list of handlers that an active job keeps,
 * which code outside kotlinx.coroutines cannot name. No caller uses a member of it, so it declares
 * none.
 */
internal class JobList
