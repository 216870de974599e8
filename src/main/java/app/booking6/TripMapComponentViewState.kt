/*
 * Groups the trip map component's state into two sub-states, a full-trip overview and a map
 * render, and passes both to DualStateHolder. Each sub-state carries its own status, payload and
 * error message. The overview starts idle with a payload whose flag is already true. The render
 * state starts idle with no payload.
 */
package app.booking6

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.states.pair.DualStateHolder
import app.ui.model.TripUiModel
import travel.map.TravelTripMapConfigsUiModel

data class TripMapComponentViewState(
    val fullTripOverview: FullTripOverviewViewState = FullTripOverviewViewState(),
    val tripMapRender: TripMapRenderViewState = TripMapRenderViewState(),
) : DualStateHolder(fullTripOverview, tripMapRender) {

    data class FullTripOverviewViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Payload? = Payload(),
        override val errorMessage: String? = null,
    ) : ViewState<FullTripOverviewViewState.Payload>(
        status = status,
        payload = payload,
        errorMessage = errorMessage,
    ) {

        data class Payload(
            val fullTripOverview: Boolean = true,
        )
    }

    data class TripMapRenderViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Payload? = null,
        override val errorMessage: String? = null,
    ) : ViewState<TripMapRenderViewState.Payload>(
        status = status,
        payload = payload,
        errorMessage = errorMessage,
    ) {

        /**
         * Both fields are non-null, so a render payload can only be built once the route and the
         * map configuration are both available.
         */
        data class Payload(
            val routeUiModel: TripUiModel,
            val mapConfigsUiModel: TravelTripMapConfigsUiModel,
        )
    }
}
