/*
 * Reverse geocodes through the Huawei geocoder service and bridges its task callbacks into a
 * coroutine. Calls made on the main thread throw. The coroutine resumes with the first result, or
 * with null after a logged failure.
 */
package geocoding

import android.content.Context
import com.huawei.hms.location.GeocoderService
import com.huawei.hms.location.GetFromLocationRequest
import com.huawei.hms.location.LocationServices
import io.galvito.customer.common.geocoder.GeocoderFailure
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HuaweiLocationGeocoder(val context: Context) : LocationGeocoder {

    /**
     * The service is built on first use, with the device's default locale at that moment.
     */
    private val geocoderService: GeocoderService by lazy {
        LocationServices.getGeocoderService(context, Locale.getDefault())
    }

    override suspend fun reverseGeocode(latitude: Double, longitude: Double): LocationAddress? {
        ensureBackgroundThread()
        // The coroutine suspends until the success callback or the failure listener resumes it.
        return suspendCoroutine { continuation ->
            val request = GetFromLocationRequest(latitude, longitude, 1)
            geocoderService
                    .getFromLocation(request)
                    .addOnSuccessListener(ReverseGeocodeCallback(continuation))
                    .addOnFailureListener {
                        reportError(GeocoderFailure(it))
                        continuation.resume(null)
                    }
        }
    }
}
