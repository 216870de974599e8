/*
 * Turns a route detail result into a new view state that differs only in getTripConfig. Idle sets
 * it to loading, success stores the route model, and an error stores the actor's mapped error. The
 * state reference is read, not written.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyOptionResult(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
    private val actor: BookingDetailsActor,
) {
    suspend operator fun invoke(input: UiState.RouteDetailState): BookingDetailsViewState =
        when (input) {
            // The idle case, not a separate loading event, is what puts getTripConfig into
            // loading.
            UiState.RouteDetailState.RouteDetailIdle ->
                state.element.copy(
                    getTripConfig = state.element.getTripConfig.setLoading(),
                )

            is UiState.RouteDetailState.Success -> {
                state.element.copy(
                    getTripConfig =
                    state.element.getTripConfig.setSuccess(input.routeUiModel),
                )
            }

            is UiState.RouteDetailState.Error ->
                state.element.copy(
                    getTripConfig =
                    state.element.getTripConfig.setFailure(
                        actor.mapError(input.ex),
                    ),
                )
        }
}
