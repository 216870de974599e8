/*
 * Maps a result to its state with a new status; Success substitutes an empty payload when the
 * state has none.
 */
package changecountry

fun ChangeCityResult.toViewState(): ChangeCityViewState {
    return when (this) {
        is ChangeCityResult.Success -> state.withSuccess(state.payload ?: ChangeCityPayload())
        is ChangeCityResult.Failure -> state.withFailure(state.errorMessage)
        is ChangeCityResult.Loading -> state.withLoading()
    }
}
