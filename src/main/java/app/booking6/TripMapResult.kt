/*
 * Results the trip-map view model reduces into state: Idle carries no data and signals an overview
 * toggle, while route results report loading, a rendered route with map configs, or a failure.
 */
package app.booking6

import app.state.Outcome
import travel.map.TravelTripMapConfigsUiModel
import app.ui.model.TripUiModel

sealed class TripMapResult : Outcome {
    object Idle : TripMapResult()
    sealed class RouteResult : TripMapResult() {
        data class Success(
            val routeUiModel: TripUiModel,
            val mapConfigsUiModel: TravelTripMapConfigsUiModel
        ) : RouteResult()

        data class Error(val throwable: Throwable) : RouteResult()
        object Loading : RouteResult()
    }
}
