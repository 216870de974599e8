/*
 * Stores the date carried by an UpdateSelectedDate intent directly as a success in
 * updateSelectedDateViewState, with no payload wrapper, on a copy of the state in ref.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class ThemeChangedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.UpdateSelectedDate): BookingLandingViewState {

        return ref.element.updateSelectedDateViewState
            .succeed(intent.resultedDate)
            .let { result ->
                ref.element.copy(
                    updateSelectedDateViewState = result
                )
            }

    }

}
