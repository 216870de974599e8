/*
 * Moves a proceed-to-next-screen state to success, with a Unit payload and no error message.
 */
package fare.state

fun SeatSelectionViewState.ProceedToNextScreenViewState.markSuccess(): SeatSelectionViewState.ProceedToNextScreenViewState {
    return this.copy(status = app.state.ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
}
