/*
 * Passed to MapController.animateCamera with bounds to learn how that animation ended.
 */
package app.map

/**
 * Told when a camera animation ends: finished or cancelled.
 */
interface MapAnimationCallback {
    fun onFinish()
    fun onCancel()
}
