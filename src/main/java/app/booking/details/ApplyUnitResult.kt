/*
 * Drives the unavailable-ride-location banner field of the view state from a banner result. Idle
 * sets it to loading, and success wraps the enabled flag in a payload. An error stores the actor's
 * mapped error. Each branch returns a copy built from the shared state reference and leaves the
 * reference itself untouched.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyUnitResult(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
    private val actor: BookingDetailsActor,
) {
    suspend operator fun invoke(input: UiState.BannerState): BookingDetailsViewState =
        when (input) {
            // Idle means the banner check has not yet given a result, so the field shows loading.
            UiState.BannerState.BannerIdle ->
                state.element.copy(
                    unAvailableRideLocationBanner =
                    state.element.unAvailableRideLocationBanner.setLoading(),
                )

            is UiState.BannerState.Success -> {
                // The success payload carries only isBannerEnabled. A false value is still a
                // success, not a failure or idle.
                val payload =
                    BookingDetailsViewState.UnAvailableRideLocationBannerPayload(
                        isBannerEnabled = input.isBannerEnabled,
                    )
                // Only the banner field changes in the copy.
                state.element.copy(
                    unAvailableRideLocationBanner =
                    state.element.unAvailableRideLocationBanner.setSuccess(
                        payload,
                    ),
                )
            }

            is UiState.BannerState.Error ->
                state.element.copy(
                    unAvailableRideLocationBanner =
                    state.element.unAvailableRideLocationBanner.setFailure(
                        actor.mapError(input.throwable),
                    ),
                )
        }
}
