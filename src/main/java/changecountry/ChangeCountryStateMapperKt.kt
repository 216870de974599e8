/*
 * Maps a result onto its state's success, failure or loading transition; a Success whose state has
 * no payload gets an empty ChangeCountryPayload.
 */
package changecountry

fun ChangeCountryResult.toViewState(): ChangeCountryViewState {
    return when (this) {
        is ChangeCountryResult.Success -> state.withSuccess(state.payload ?: ChangeCountryPayload())
        is ChangeCountryResult.Failure -> state.withFailure(state.errorMessage)
        is ChangeCountryResult.Loading -> state.withLoading()
    }
}
