/*
 * Wraps a saved-places refresh result into a payload, namely the hasSavedPlaces flag and the home
 * and work visibility value. It stores that payload as a success in refreshSavedPlaces on a copy
 * of the current state.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class ItemsLoadedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.RefreshSavedPlacesResult): BookingLandingViewState {
        return BookingLandingViewState.RefreshSavedPlacesViewState.RefreshSavedPlacesPayload(
            hasSavedPlaces = intent.hasSavedPlaces,
            savedHomeAndWorkVisibility = intent.savedHomeAndWorkVisibility,

            )
            .let { payload -> ref.element.refreshSavedPlaces.succeed(payload) }
            .let { result ->
                ref.element.copy(
                    refreshSavedPlaces = result
                )
            }
    }

}
