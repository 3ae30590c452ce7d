package lib.page.core.weather

/** Posted on the EventBus to launch the system location-permission prompt and close DialogLocationPermission. */
class CallPermissionLocationEvent
