/*
 * Forwards the map's finish and cancel notifications for a camera animation to a
 * MapAnimationCallback.
 */
package app.map

import com.huawei.hms.maps.HuaweiMap

class CameraCallbackAdapter(private val callback: MapAnimationCallback) :
    HuaweiMap.CancelableCallback {
    override fun onFinish() {
        callback.onFinish()
    }

    override fun onCancel() {
        callback.onCancel()
    }
}
