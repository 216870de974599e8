package app.auth.state

import app.base.BaseViewState

/**
 * ViewState extension class that holds the [ViewState]s of all containing actions/API requests
 */
internal data class AlneRiaViewState(
    val getAuthProvidersViewState: GetAuthProvidersViewState = GetAuthProvidersViewState(),
    val disconnectSocialProviderViewState: DisconnectSocialProviderViewState = DisconnectSocialProviderViewState(),
    val alternativeAuthProvidersViewState: AlternativeAuthProvidersViewState = AlternativeAuthProvidersViewState(),
    val tokenNotAvailableViewState: TokenNotAvailableViewState = TokenNotAvailableViewState(),
    val authProvidersAnalyticsViewState: AuthProvidersAnalyticsViewState = AuthProvidersAnalyticsViewState(),
) : BaseViewState(
    getAuthProvidersViewState,
    disconnectSocialProviderViewState,
    alternativeAuthProvidersViewState,
    tokenNotAvailableViewState,
    authProvidersAnalyticsViewState,
)
