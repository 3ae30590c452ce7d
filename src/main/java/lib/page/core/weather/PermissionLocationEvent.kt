package lib.page.core.weather

/** Posted on the EventBus to ask WeatherActivity for the location permission (prompt or explaining dialog). */
class PermissionLocationEvent
