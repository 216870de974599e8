/*
 * Holds the current-user lookup state as an immutable value; status and error come from ViewState,
 * while the payload records which lookup outcome happened.
 */
package app.launch

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.UserInfoUiModel

/**
 * The Immutable state for the feature
 */
data class CurrentUserViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: UserPayload? = null,
    override val errorMessage: String? = null
) : ViewState<CurrentUserViewState.UserPayload>(status, payload, errorMessage) {
    /**
     * user defaults to null, so a payload can carry only the outcome.
     */
    data class UserPayload(
        val status: UserLookupStatus,
        val user: UserInfoUiModel? = null
    )

    enum class UserLookupStatus {
        USER_FOUND, CACHED_USER_FOUND, USER_NOT_FOUND
    }
}
