/*
 * Seat selection screen state built from map, summary and confirm sub-states, each defaulting to
 * its empty instance and handed to BaseViewState.
 */
package app.seats

import app.state.base.BaseViewState

data class SeatsMapSelectionViewState (
    val vehicleMapViewState: VehicleMapViewState = VehicleMapViewState(),
    val selectedSeatsSummaryViewState: SelectedSeatsSummaryViewState = SelectedSeatsSummaryViewState(),
    val confirmSeatsSelection: ConfirmSeatsSelectionViewState = ConfirmSeatsSelectionViewState()
) : BaseViewState(
    vehicleMapViewState,
    selectedSeatsSummaryViewState,
    confirmSeatsSelection
)
