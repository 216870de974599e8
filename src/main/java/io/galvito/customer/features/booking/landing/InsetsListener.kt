/*
 * Adapts the landing screen to window insets. It computes the height left after removing the top
 * inset, the navigation bar and a fixed 124 dp, and stores that on the activity as bottom padding.
 * It then moves the logo and the two top buttons below the top inset.
 */
package io.galvito.customer.features.booking.landing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ext.dispatchInsetsToChildren
import app.ext.dpToPx
import app.ext.getNavigationBarHeight
import app.ext.getScreenHeight
import app.ext.toPxInt

internal class InsetsListener(
    private val context: Context,
    private val consumeInsets: Boolean,
    private val activity: BookingLandingActivity,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // First: top window inset, second: navigation bar height
        val insetPair = Pair(insets.systemWindowInsetTop, context.getNavigationBarHeight())
        // For example, a 2400 px screen with an 80 px top inset, a 120 px navigation bar and 124
        // dp at 3x density (372 px) gives 1828 px.
        val topPadding = activity.getScreenHeight() - insetPair.first - insetPair.second - v.dpToPx(124f).toInt()
        
        activity.setBottomPadding(topPadding)
        
        with(activity.binding) {
            // The offsets are added to the top inset, so these views always clear the status area
            // by 14 and 40 density units.
            logoImage.translationY = (insetPair.first + activity.toPxInt(14)).toFloat()
            onspotBookingBtn.translationY = (insetPair.first + activity.toPxInt(40)).toFloat()
            captainDonationBtn.translationY = (insetPair.first + activity.toPxInt(40)).toFloat()
        }
        
        // Children are offered the insets only when consumeInsets is true, and the insets are
        // consumed only if that dispatch returns true; otherwise they pass on unchanged. The cast
        // requires v to be a ViewGroup.
        return if (consumeInsets && (v as ViewGroup).dispatchInsetsToChildren(insets)) {
            insets.consumeSystemWindowInsets()
        } else insets
    }
}
