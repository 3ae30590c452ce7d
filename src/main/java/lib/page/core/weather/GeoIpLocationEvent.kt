package lib.page.core.weather

/** Posted on the EventBus when the IP geolocation gave the coordinates (no location permission). */
class GeoIpLocationEvent(var latitude: Double, var longitude: Double)
