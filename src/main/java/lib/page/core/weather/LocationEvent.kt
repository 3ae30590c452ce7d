/*
 * LocationEvent carries a position posted over EventBus; built from a Location it keeps that
 * object and copies its coordinates, while the two-double constructor leaves location null.
 */
package lib.page.core.weather

import android.location.Location

class LocationEvent {
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var location: Location? = null

    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    constructor(location: Location) {
        this.location = location
        latitude = location.latitude
        longitude = location.longitude
    }
}
