/*
 * Helpers for screen transitions: deciding whether to skip one, and turning off clipping so views
 * can draw outside their parent while they move. shouldSkipTransition defaults the global
 * animation scale to 1 when the setting is absent, so only an explicit 0 skips.
 */
package extensions

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.ext.isGmsAvailable

/** The phone-number hint picker is a Play services screen: offered only where they are. */
fun Activity.canShowPhoneHint(): Boolean = isGmsAvailable()

/**
 * With animations turned off in the device's settings no shared-element transition runs, so a
 * screen waiting for one to end shows its content at once instead.
 */
fun Activity.shouldSkipTransition(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) == 0f

/** A shared view may move past its parent's bounds while it animates into place. */
fun View.prepareForTransition() {
    (parent as? ViewGroup)?.clipChildren = false
}

/** The scene's views animate between constraint sets, past the layout's bounds while they move. */
fun androidx.constraintlayout.widget.ConstraintLayout.prepareLayout() {
    clipChildren = false
    // Turning off clipToPadding also lets children draw into the padding area, not only past the
    // outer bounds.
    clipToPadding = false
}
