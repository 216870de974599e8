/*
 * Swaps a map marker's look: the view gets the new background, is rendered to a bitmap through the
 * map controller for the marker icon, and the marker's anchor is then animated from u to
 * rotationAnchor, with v as the vertical anchor and a duration of 350.
 */
package io.galvito.customer.features.booking.confirm

import android.graphics.drawable.Drawable
import android.view.View
import app.map.MapController
import app.map.marker.MapMarker
import app.map.marker.MarkerAnimator

internal class BackgroundHandler(
    private val view: View,
    private val marker: MapMarker,
    private val map: MapController,
    private val rotationAnchor: Float,
) {

    fun applyBackground(background: Drawable?, u: Float, v: Float) {
        view.background = background
        // The bitmap is rendered only after the background is set, so the icon shows the new
        // drawable.
        marker.setIcon(map.createBitmapFromView(view))
        MarkerAnimator.animateAnchor(
            marker = marker,
            startAnchor = u,
            endAnchor = rotationAnchor,
            anchorV = v,
            duration = 350,
        )
    }

}
