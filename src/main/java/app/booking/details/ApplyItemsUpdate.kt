/*
 * Wraps the input's isRated flag in IsRatedBeforePayload and stores it as a success in
 * googlePlayRating on a copy of the current state. This class has no loading or failure path.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ApplyItemsUpdate(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    suspend operator fun invoke(input: UiState.IsRatedOnGooglePlayBefore): BookingDetailsViewState =
        state.element.copy(
            googlePlayRating =
            state.element.googlePlayRating.setSuccess(
                BookingDetailsViewState.IsRatedBeforePayload(
                    isRated = input.isRated,
                ),
            ),
        )
}
