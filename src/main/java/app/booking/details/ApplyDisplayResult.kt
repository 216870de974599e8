package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyDisplayResult(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
    private val actor: BookingDetailsActor,
) {
    suspend operator fun invoke(input: UiState.RouteState): BookingDetailsViewState =
        when (input) {
            // Idle route input marks waypoints as loading.
            UiState.RouteState.RouteIdle ->
                state.element.copy(
                    wayPoints = setLoading(state.element.wayPoints),
                )

            is UiState.RouteState.RouteSuccess -> {
                // A successful route also forces the map view flag to true, so the map shows once
                // waypoints arrive.
                state.element.copy(
                    wayPoints =
                    setSuccess(state.element.wayPoints, input.routeUiModel),
                    toggleMapView = setSuccess(state.element.toggleMapView, true),
                )
            }

            is UiState.RouteState.RouteError ->
                state.element.copy(
                    wayPoints =
                    setFailure(state.element.wayPoints, actor.mapError(input.throwable)),
                )
        }
}
