package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyItemsUpdate(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    /**
     * Stores whether the user rated before inside a success payload; other fields are copied
     * unchanged.
     */
    suspend operator fun invoke(input: UiState.RatedOnGooglePlayBefore): BookingDetailsViewState =
        state.element.copy(
            googlePlayRatingState =
            setSuccess(
                state.element.googlePlayRatingState,
                isRatedBeforePayload = BookingDetailsViewState.IsRatedBeforePayload(
                    ratedBefore = input.rated,
                ),
            ),
        )
}
