/*
 * Turns a route result into a new booking details view state. Each branch copies the state held in
 * the shared reference and replaces the wayPoints field. The copy is returned and never assigned
 * back to the reference here.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyDisplayResult(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
    private val actor: BookingDetailsActor,
) {
    suspend operator fun invoke(input: UiState.RouteState): BookingDetailsViewState =
        when (input) {
            // An idle route state marks the waypoints as loading.
            UiState.RouteState.RouteIdle ->
                state.element.copy(
                    wayPoints = state.element.wayPoints.setLoading(),
                )

            is UiState.RouteState.Success -> {
                // Success also sets toggleMapView to a true payload, whatever its earlier value
                // was.
                state.element.copy(
                    wayPoints =
                    state.element.wayPoints.setSuccess(input.routeUiModel),
                    toggleMapView = state.element.toggleMapView.setSuccess(true),
                )
            }

            is UiState.RouteState.Error ->
                state.element.copy(
                    wayPoints =
                    state.element.wayPoints.setFailure(actor.mapError(input.throwable)),
                )
        }
}
