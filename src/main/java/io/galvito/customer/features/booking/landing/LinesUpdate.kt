/*
 * Shows the all-lines view and replaces the adapter's list with the payload's filtered lines. Each
 * line is mapped to a UI model through the service locator's line mapper.
 */
package io.galvito.customer.features.booking.landing

import app.booking.landing.BookingLandingViewState
import app.ext.visible
import app.mapper4.ServiceLocator
import app.model2.LineItem

internal class LinesUpdate(
    private val activity: BookingLandingActivity,
) : (BookingLandingViewState.AllLinesPayload) -> kotlin.Unit {
    override operator fun invoke(payload: BookingLandingViewState.AllLinesPayload): kotlin.Unit = Unit
    .apply {
        activity.binding.allLinesView.visible()
        // Any element that is not a LineItem makes this cast throw a ClassCastException.
        activity.linesAdapter.submitList(payload.filteredList.map { ServiceLocator.lineUiMapper.toModel(it as LineItem) })
    }
}
