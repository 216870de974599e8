/*
 * Bundles the five sub-states of the shift reservation screen into one immutable value, each
 * defaulting to its own initial state, and passes all five to BaseViewState in declaration order.
 */
package app.shift

import app.base.BaseViewState
import business.landing.viewmodel.GetUserInfoViewState

data class ShiftsReservationViewState(
  val localDependenciesState: LocalDependenciesViewState = LocalDependenciesViewState(),
  val shiftsState: ShiftsViewState = ShiftsViewState(),
  val selectShiftState: SelectShiftViewState = SelectShiftViewState(),
  val reserveShiftState: ReserveShiftViewState = ReserveShiftViewState(),
  val userInfoState: GetUserInfoViewState = GetUserInfoViewState(),
) : BaseViewState(
  localDependenciesState,
  shiftsState,
  selectShiftState,
  reserveShiftState,
  userInfoState,
)
