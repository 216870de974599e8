package geocoding

import android.os.Looper
import app.logging.LogManager

/**
 * Geocoder represents a service that can translate between location coordinates
 * (latitude and longitude) and human-readable addresses.
 */
interface LocationGeocoder {

    /*
     * Reverse geocoding is the process of translating between [Location] latitude
     * and longitude coordinates and human-readable addresses.
     *
     * Note: This method will throw an [IllegalStateException] if it is called from the main thread.
     */
    suspend fun reverseGeocode(latitude: Double, longitude: Double): LocationAddress?

    fun reportError(e: Exception) {
        LogManager.logException(e)
    }

    fun ensureBackgroundThread() {
        // Comparing loopers detects the main thread; a thread without a looper has null and
        // passes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException("Can't get location on main thread")
        }
    }
}
