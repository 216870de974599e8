/*
 * Copies the minimum and maximum dates from a PrepareDateSelectionResult into a payload and stores
 * it as a success in prepareDateSelectionViewState; the code does not compare the two dates.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class StatusChangedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.PrepareDateSelectionResult): BookingLandingViewState {

        return BookingLandingViewState.PrepareDateSelectionViewState.PrepareDateSelectionPayload(
            minimumDate = intent.minimumDate,
            maximumDate = intent.maximumDate
        )
            .let { payload -> ref.element.prepareDateSelectionViewState.succeed(payload) }
            .let { result ->
                ref.element.copy(
                    prepareDateSelectionViewState = result
                )
            }

    }

}
