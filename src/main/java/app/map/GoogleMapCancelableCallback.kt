/*
 * Adapts an app MapAnimationCallback to the Google Maps SDK callback, forwarding finish and cancel
 * unchanged.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class GoogleMapCancelableCallback(private val callback: MapAnimationCallback) :
    GoogleMap.CancelableCallback {
    override fun onFinish() {
        callback.onFinish()
    }

    override fun onCancel() {
        callback.onCancel()
    }

}
