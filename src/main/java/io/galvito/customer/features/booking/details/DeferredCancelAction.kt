package io.galvito.customer.features.booking.details

import com.google.android.gms.maps.model.LatLng
import app.maps.polyline.MapPolyline

/**
 * Shows the routes of [list] on [polyline], with a no-op completion action.
 */
internal class DeferredCancelAction(
    private val activity: BookingDetailsActivity,
    private val list: List<LatLng>,
    private val polyline: MapPolyline
) : () -> Unit {
    /**
     * The completion action passed to showRoutes is always the shared no-op instance, so nothing
     * runs after the routes are drawn.
     */
    override fun invoke() {
        BookingDetailsActivity.showRoutes(activity, list, polyline, NoOpAction.instance)
    }
}
