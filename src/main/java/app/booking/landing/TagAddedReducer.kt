/*
 * Narrows the loaded lines to those matching a filter string, using
 * BookingLandingViewModel.filterByName, and stores the result in allLines.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class TagAddedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>
) {

    suspend operator fun invoke(intent: ViewState.FilterState.Success): BookingLandingViewState {

        // no lines loaded yet, nothing to filter
        val allLines = ref.element.allLines.payload ?: return ref.element

        // Filtering always starts from originalList, not the previous filteredList, so a shorter
        // search term widens the result again.
        val originalList = allLines.originalList

        // filter our list based off search term
        return BookingLandingViewState.AllLinesPayload(
            originalList = originalList,
            filteredList = BookingLandingViewModel.filterByName(
                originalList,
                intent.filterString
            )
        )
            .let { payload -> ref.element.allLines.withSuccess(payload) }
            .let { result ->
                ref.element.copy(allLines = result)
            }
    }

}
