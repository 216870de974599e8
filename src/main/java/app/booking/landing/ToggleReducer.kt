/*
 * Maps line-loading results onto the allLines field of the state held in ref. LinesEmpty passes
 * the field through withLoading. Success stores the lines, and Error stores the view model's
 * message for the throwable through withFailure.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class ToggleReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>,
    private val viewModel: BookingLandingViewModel
) {

    suspend operator fun invoke(intent: ViewState.LinesState): BookingLandingViewState {

        return when (intent) {
            is ViewState.LinesState.LinesEmpty -> ref.element.allLines
                .withLoading()
                .let { result ->
                    ref.element.copy(
                        allLines = result,
                    )
                }

            is ViewState.LinesState.Success -> {

                // Both lists start as the same loaded list, so any filter applied before this
                // result is dropped until TagAddedReducer runs again.
                BookingLandingViewState.AllLinesPayload(
                    originalList = intent.lines,
                    filteredList = intent.lines
                )
                    .let { payload -> ref.element.allLines.withSuccess(payload) }
                    .let { result ->
                        ref.element.copy(
                            allLines = result,
                        )
                    }

            }

            is ViewState.LinesState.Error -> ref.element.allLines
                .withFailure(viewModel.getErrorMessage(intent.throwable))
                .let { result ->
                    ref.element.copy(
                        allLines = result,
                    )
                }

        }

    }

}
