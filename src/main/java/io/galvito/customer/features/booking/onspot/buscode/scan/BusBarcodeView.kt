/*
 * Replaces the scanner's framing rectangle with a square inset by a 20 dp margin, sized from the
 * screen width rather than from the container or preview surface.
 */
package io.galvito.customer.features.booking.onspot.buscode.scan

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView
import app.ext.dpToPx
class BusBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarcodeView(context, attrs, defStyleAttr) {

    override fun calculateFramingRect(container: Rect, surface: Rect): Rect {
        val margin = dpToPx(20f).toInt()
        val rect = Rect(container).apply {
            // Needs the view's context to be an Activity. For example, on a 1080 px wide screen
            // with a 60 px margin, the rect spans 60 to 1020 on both axes, and the copied
            // container bounds are overwritten.
            val edge = (context as Activity).resources.displayMetrics.widthPixels - margin

            // Square framing rect, inset by the margin and sized from the screen width
            set(margin, margin, edge, edge)
        }
        return rect
    }
}
