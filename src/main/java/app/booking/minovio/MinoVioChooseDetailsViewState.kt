/*
 * Holds the whole screen state as one sub-state per section, each defaulted so an empty
 * constructor yields the initial screen.
 */
package app.booking.minovio

import app.base.BaseViewState

/**
 * Only configurations, businessConfigurations, confirmDetails and hasReturnTrip are handed to
 * BaseViewState; departureDate and returnDate are held here but not passed up.
 */
data class MinoVioChooseDetailsViewState(
    val configurations: ConfigurationAndWayPointsViewState = ConfigurationAndWayPointsViewState(),
    val businessConfigurations: BusinessConfigurationAndWayPointsViewState = BusinessConfigurationAndWayPointsViewState(),

    val confirmDetails: ConfirmDetailsViewState = ConfirmDetailsViewState(),
    val hasReturnTrip: HasReturnTripViewState = HasReturnTripViewState(),
    val departureDate: DepartureDateViewState = DepartureDateViewState(),
    val returnDate: ReturnDateViewState = ReturnDateViewState(),
) : BaseViewState(
    configurations,
    businessConfigurations,
    confirmDetails,
    hasReturnTrip
)
