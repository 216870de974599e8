/*
 * Small Fragment helpers that check location services, the hosting activity and the view
 * lifecycle, or forward a toast to the activity; each returns false or does nothing when there is
 * no context or activity.
 */
package app.ext

import android.content.Context
import android.location.LocationManager
import android.widget.Toast
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

fun Fragment.isLocationEnabled(): Boolean {
    return (context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
        ?.let { LocationManagerCompat.isLocationEnabled(it) } == true
}

/**
 * Returns false when the fragment is not attached.
 */
fun Fragment.isActivityAlive(): Boolean = activity?.let { !it.isFinishing && !it.isDestroyed } == true

/**
 * viewLifecycleOwner throws when the fragment has no view, so call this only while its view
 * exists.
 */
fun Fragment.isFragmentResumed(): Boolean =
    isVisible && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

fun Fragment.showToast(
    msg: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    activity?.let { it.showToast(msg, duration) }
}
