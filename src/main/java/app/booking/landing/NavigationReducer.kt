/*
 * Handles load results by returning the state in ref as it stands, so no field is copied or
 * replaced.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class NavigationReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.LoadState): BookingLandingViewState {
        // Neither outcome changes the state
        return when (intent) {
            ViewState.LoadState.LoadIdle -> ref.element

            is ViewState.LoadState.Error -> ref.element
        }
    }

}
