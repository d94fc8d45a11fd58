/*
 * Reads the device's last known position once, at construction, and subscribes itself to location
 * updates from whichever of the GPS and network providers are enabled. The LocationManager comes
 * from the activity passed in rather than from this Service. The init block copies each enabled
 * provider's cached fix into latitude and longitude, GPS first and network second. The first
 * update callback unregisters this listener from every provider, so callers read the public fields
 * instead of receiving later positions.
 */
package app.ui

import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import app.ui.base.BaseActivity

/**
 * Register location service
 */
class LocationService(activity: BaseActivity) : Service(), LocationListener {
    /**
     * Set in init; the !! uses after that rely on the cast having succeeded, since a failed lookup
     * jumps straight to the catch.
     */
    private var locationManager: LocationManager? = null
    /**
     * Stays 0.0, together with longitude, when no provider is enabled or neither enabled provider
     * has a cached fix.
     */
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0
    private var gpsEnabled = false
    private var networkEnabled = false
    /**
     * Set before the update requests, so it stays true even if a request then throws.
     */
    @JvmField
    var locationRequested = false
    private var lastLocation: Location? = null

    init {
        try {
            locationManager =
                activity.getSystemService(LOCATION_SERVICE) as LocationManager
            with(locationManager!!) {
                gpsEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER)
                networkEnabled = isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            }
            // With both providers off nothing is requested and locationRequested stays false.
            if (!gpsEnabled && !networkEnabled) {
                // cannot get location
                // no network provider is enabled
            } else {
                locationRequested = true
                if (gpsEnabled) {
                    // Updates reach onLocationChanged at most once per minute and only after 10
                    // meters of movement.
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_UPDATES, this
                    )
                    Log.d("GPS Enabled", "GPS Enabled")
                    if (locationManager != null) {
                        lastLocation = locationManager!!
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                        }
                    }
                }
                // Runs after the GPS branch, so when both providers have a cached fix the network
                // coordinates win.
                if (networkEnabled) {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_UPDATES, this
                    )
                    Log.d("Network", "Network")
                    if (locationManager != null) {
                        lastLocation = locationManager!!
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures, such as a SecurityException from a missing location permission, are only
            // printed; fields keep what was set before the throw.
            e.printStackTrace()
        }
    }

    /**
     * Updates are requested with this listener only until the first fix arrives, so latitude and
     * longitude only ever hold the fix read at construction.
     */
    override fun onLocationChanged(location: Location) {
        locationManager?.removeUpdates(this)
    }

    /**
     * Enable, disable and status changes are ignored, so gpsEnabled and networkEnabled keep their
     * construction-time values.
     */
    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    /** Whether a location provider is on: locationRequested under the name the APM dashboard reads. */
    @JvmField
    val locationEnabled: Boolean = locationRequested
    override fun onBind(arg0: Intent): IBinder? {
        return null
    }

    companion object {
        // The minimum distance to change Updates in meters
        private const val MIN_DISTANCE_UPDATES = 10f // 10 meters

        // The minimum time between updates in milliseconds
        private const val MIN_TIME_BETWEEN_UPDATES = (1000 * 60 * 1 // 1 minute
                ).toLong()
    }
}
