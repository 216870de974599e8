package app.booking.alternatetrips

import app.states.pair.DualStateHolder

/**
 * UI State that represents [AlternateTripsView], containing two child view states: one for initializing the screen and another for book request
 * @property initializeScreenViewState InitializeScreenViewState extending `ViewState<InitializeScreenPayload>`
 * with a default value of `ViewState.ViewStatus.IDLE` representing the state of initializing the screen
 * @property bookViewState BookViewState extending `ViewState<BookAlternateTripsOutcome>`
 */
data class BookAlternateTripsViewState(
    val initializeScreenViewState: InitializeScreenViewState = InitializeScreenViewState(),
    val bookViewState: BookViewState = BookViewState()
) :
    DualStateHolder(
        initializeScreenViewState, bookViewState
    )
