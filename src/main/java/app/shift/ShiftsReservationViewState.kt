package app.shift

import app.base.BaseViewState
import business.landing.viewmodel.GetUserInfoViewState

/**
 * Combines the five sub-states of the shift reservation screen and passes each one to
 * BaseViewState, so every sub-state has a default and can be replaced independently with copy.
 */
data class ShiftsReservationViewState(
  val localDependenciesViewState: LocalDependenciesViewState = LocalDependenciesViewState(),
  val shiftsViewState: ShiftsViewState = ShiftsViewState(),
  val selectShiftViewState: SelectShiftViewState = SelectShiftViewState(),
  val reserveShiftViewState: ReserveShiftViewState = ReserveShiftViewState(),
  val getUserInfoViewState: GetUserInfoViewState = GetUserInfoViewState(),
) : BaseViewState(
  localDependenciesViewState,
  shiftsViewState,
  selectShiftViewState,
  reserveShiftViewState,
  getUserInfoViewState,
)
