/*
 * Bundles the six sub-states of the confirmation screen, each defaulting to its own empty state,
 * and passes them to BookingStateBase. One part can be replaced with copy while the others stay as
 * they are.
 */
package app.minovio.confirmation

import app.booking.details.BookingDetailsViewState
import app.booking.minovio.BusinessConfigurationAndWayPointsViewState
import app.booking.minovio.ConfigurationAndWayPointsViewState
import bookingstate.BookingStateBase

/**
 * The arguments go to BookingStateBase by position, in the same order as the fields, so reordering
 * either list changes which sub-state the base class receives in each slot.
 */
data class MinoVioConfirmationViewState(
    val getPrivateTripSummaryViewState: PrivateTripSummaryViewState = PrivateTripSummaryViewState(),
    val getBusinessPrivateTripSummaryViewState: BusinessPrivateTripSummaryViewState = BusinessPrivateTripSummaryViewState(),
    val requestMinoVioViewState: RequestMinoVioViewState = RequestMinoVioViewState(),
    val configurations: ConfigurationAndWayPointsViewState = ConfigurationAndWayPointsViewState(),
    val businessConfigurations: BusinessConfigurationAndWayPointsViewState = BusinessConfigurationAndWayPointsViewState(),
    val getTripConfig: BookingDetailsViewState.NormeTraConfigViewState = BookingDetailsViewState.NormeTraConfigViewState(),
) : BookingStateBase(
    getPrivateTripSummaryViewState,
    getBusinessPrivateTripSummaryViewState,
    requestMinoVioViewState,
    configurations,
    businessConfigurations,
    getTripConfig,
)
