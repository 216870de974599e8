/*
 * Resumes a suspended Huawei lookup with the first location. Its street becomes the address and
 * its featureName the thoroughfare. It resumes with null for a null or empty list.
 */
package geocoding

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.location.HWLocation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ReverseGeocodeCallback(private val continuation: Continuation<LocationAddress?>) : OnSuccessListener<MutableList<HWLocation>?> {
    override fun onSuccess(locations: MutableList<HWLocation>?) {
        if (locations.isNullOrEmpty()) continuation.resume(null)
        else {
            val location = locations.first()
            continuation.resume(LocationAddress(location.street, location.featureName))
        }
    }
}
