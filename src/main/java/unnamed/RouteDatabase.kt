/*
 * Records okhttp routes that failed so callers can check them. Each method locks the instance, and
 * adding the same route twice keeps one entry because the routes are held in a set.
 */
package unnamed

import okhttp3.Route

/**
 * 실패한 루트를 모아두는 데이터베이스.
 *
 * 스레드-안전합니다.
 */
class RouteDatabase {

    private val failedRoutes: MutableSet<Route> = mutableSetOf()

    @Synchronized
    fun removeFailed(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun addFailed(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isFailed(route: Route): Boolean {
        return failedRoutes.contains(route)
    }
}
