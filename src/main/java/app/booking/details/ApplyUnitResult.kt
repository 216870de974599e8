package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyUnitResult(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
    private val actor: BookingDetailsActor,
) {
    /**
     * Banner results update only the unavailable ride location banner field.
     */
    suspend operator fun invoke(input: UiState.BannerState): BookingDetailsViewState =
        when (input) {
            // Idle maps to loading so the banner waits for a result.
            UiState.BannerState.BannerIdle ->
                state.element.copy(
                    unAvailableRideLocationBanner =
                    setLoading(state.element.unAvailableRideLocationBanner),
                )

            is UiState.BannerState.BannerSuccess -> {
                // Only the enabled flag is kept from the success result; the payload wraps it for
                // the view.
                val payload =
                    BookingDetailsViewState.UnAvailableRideLocationBannerPayload(
                        bannerEnabled = input.bannerEnabled,
                    )
                // Previous banner state is passed in so setSuccess can build on it.
                state.element.copy(
                    unAvailableRideLocationBanner =
                    setSuccess(
                        state.element.unAvailableRideLocationBanner,
                        payload,
                    ),
                )
            }

            is UiState.BannerState.BannerError ->
                state.element.copy(
                    unAvailableRideLocationBanner =
                    setFailure(
                        state.element.unAvailableRideLocationBanner,
                        actor.mapError(input.throwable),
                    ),
                )
        }
}
