/*
 * Turns a social provider's token into one of the SocialLoginViewState outcomes. Known, unknown
 * and pending-deletion accounts are told apart from the log-in result and its error type. A known
 * account is saved before its profile is fetched. Cancelling a pending deletion goes straight to
 * the API. Errors are returned as FAILURE states, not thrown.
 */
package authphone

import app.account.SocialLoginUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserSaveUseCase
import app.mapper3.SocialProviderMapper2
import app.mapper4.ServiceLocator
import app.model2.AttachAction
import app.model2.MaskedValue
import app.model2.User
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.authentication.exceptions.AuthenticationException

/**
 * Signing in with a social account's token, shared by the welcome screen and the older sign-in
 * screen: a known account is saved as the session, an unknown one is kept in the sign-up session
 * so the phone step completes it, and an account waiting for deletion may be kept.
 */
class SocialSignIn(
    private val socialLoginUseCase: SocialLoginUseCase,
    private val userSaveUseCase: UserSaveUseCase,
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private val saveUserInfoUseCase: SaveUserInfoUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val api: ApiServiceInteractor
) {

    /**
     * The UI provider is mapped to its domain form for the log-in request. A Success result's data
     * is cast to User.
     */
    suspend fun login(token: String, provider: SocialLoginProvider): SocialLoginViewState =
        when (val result = socialLoginUseCase.login(SocialLoginUseCase.Params(token, ServiceLocator.socialProviderMapper.toDomain(provider)))) {
            is RequestResult.Success<*> -> signedIn(result.data as User, provider)
            is RequestResult.Error -> when (val error = result.exception) {
                // No account has this social account yet: signing up goes on with the phone step.
                AuthenticationException.UserNotFound -> {
                    // The token is stored masked, together with its provider, in the anonymous
                    // session's status.
                    updateAnonymousUserStatusUseCase.saveAnonymousUser(
                        AttachAction.AttachSocialProvider(MaskedValue(token), ServiceLocator.socialProviderMapper.toDomain(provider))
                    )
                    SocialLoginViewState(ViewStatus.SUCCESS, SocialLoginViewState.Result.RequestPhoneNumber)
                }
                // No account data is saved; token and provider go back for removeWithdrawConsent.
                AuthenticationException.ConsentWithdrawn ->
                    SocialLoginViewState(ViewStatus.SUCCESS, SocialLoginViewState.Result.WithdrawConsentPending(token, provider))
                else -> SocialLoginViewState(ViewStatus.FAILURE, errorMessage = error.message)
            }
        }

    /**
     * Any exception in the steps below becomes a FAILURE with the exception's message.
     */
    private suspend fun signedIn(user: User, provider: SocialLoginProvider): SocialLoginViewState = try {
        // The auth info is saved before the verification check, so an unverified account's session
        // is kept too.
        userSaveUseCase.saveUser(user.authInfo)
        // For an unverified phone the profile is not fetched; the phone step comes next.
        if (!user.authInfo.isVerified) {
            SocialLoginViewState(ViewStatus.SUCCESS, SocialLoginViewState.Result.PhoneVerificationRequired)
        } else {
            // The profile is fetched and saved before the LoggedIn result is built from it.
            val info = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()
            saveUserInfoUseCase.saveUserInfo(info)
            SocialLoginViewState(
                ViewStatus.SUCCESS,
                SocialLoginViewState.Result.LoggedIn(
                    provider,
                    info.city.isBusinessOnly(),
                    info.userFeatureFlagsItem.packageFeature.isEnabled
                )
            )
        }
    } catch (e: Exception) {
        SocialLoginViewState(ViewStatus.FAILURE, errorMessage = e.message)
    }

    /** Calls off the pending deletion of the account this social account signs in to. */
    suspend fun removeWithdrawConsent(token: String, provider: SocialLoginProvider): WithdrawConsentResultViewState =
        try {
            // The provider is mapped twice, from the UI form to the domain form and then to the
            // remote form.
            val response = api.removeWithdrawConsent(token, SocialProviderMapper2().toRemote(ServiceLocator.socialProviderMapper.toDomain(provider)))
            // A non-success HTTP response is reported with the response's status message.
            if (response.isSuccessful) WithdrawConsentResultViewState(ViewStatus.SUCCESS, Unit)
            else WithdrawConsentResultViewState(ViewStatus.FAILURE, errorMessage = response.message())
        } catch (e: Exception) {
            // Exceptions from the call are reported as a FAILURE instead of propagating.
            WithdrawConsentResultViewState(ViewStatus.FAILURE, errorMessage = e.message)
        }
}
