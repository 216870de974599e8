/*
 * Groups the screen's booking config, way points and overview flag, each with an empty default,
 * for BaseViewState.
 */
package app.booking3

import app.state.base.BaseViewState

data class TripMapViewState(
  val bookingConfig: BookingConfig = BookingConfig(),
  val wayPoints: WayPoints = WayPoints(),
  val fullTripOverviewViewState: FullTripOverviewViewState = FullTripOverviewViewState()
) : BaseViewState(bookingConfig, wayPoints, fullTripOverviewViewState)
