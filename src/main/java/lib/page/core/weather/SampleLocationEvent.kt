package lib.page.core.weather

/** Posted on the EventBus when neither location nor IP geolocation is available: sample coordinates. */
class SampleLocationEvent(var latitude: Double, var longitude: Double)
