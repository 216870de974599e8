/*
 * Turns three intent streams (login, password reset and abort) into results and folds them into
 * one LoginScreenViewState. mapToResult maps each stream into its own channel. A single coroutine
 * then selects from whichever channel has a result, copies it into the matching part of the state
 * and publishes the whole state. The loop's local state is the only source, so the login and reset
 * parts never overwrite each other.
 */
package app.login

import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserFetchUseCase
import app.auth.session.AuthInfoStore
import app.model2.AttachAction
import app.channels.ChannelMapper
import app.mapper3.UserInfoMapper
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import app.state.ViewState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.cache.models.AuthProviderCache
import io.galvito.cache.models.AuthenticationInfoCache
import io.galvito.presentation.features.auth.login.LoginIntent
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.PhoneNumberRemote
import io.galvito.remote.api.models.responses.UserRemote
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Signs a user in with phone number and password; the returned tokens become the session.
 */
internal class LoginViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val apiServiceInteractor: ApiServiceInteractor,
    private val authInfoStore: AuthInfoStore,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val resetPasswordByPhoneUseCase: UserFetchUseCase,
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<LoginScreenViewState> = BehaviorRelay.createDefault(LoginScreenViewState())

    override fun bind(intents: Observable<out Named>) {
        val logins = mapToResult(
            intents.ofType(LoginIntent.Login::class.java).openSubscription(),
            LoginResult.Loading
        ) { intent ->
            val (phone, password) = intent as LoginIntent.Login
            // The phone's non-null assertion is inside this try, so a login intent without a phone
            // ends in Failure instead of crashing the coroutine.
            try {
                val response = apiServiceInteractor.login(
                    PhoneNumberRemote(phone!!.nationalNumber, phone.countryCode, phone.regionCode),
                    password
                ).await()
                // Tokens are stored before the later calls, so a failure in the verification step
                // or the user fetch leaves them stored while the result is still Failure.
                authInfoStore.setAuthInfo(response.toAuthenticationInfoCache())
                // A number not verified yet is verified next, from the sign-up session's number.
                if (!response.user.isVerified) {
                    updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachPhoneNumber(phone, false))
                }
                // The signed-in user's details come from the user endpoint, read with the new session.
                val userInfo = UserInfoMapper().toModel(apiServiceInteractor.getUserInfo().await())
                // The user is mapped twice: the UserInfoMapper result gives the business-only
                // check, and the locator's mapper turns that result into the payload's model.
                LoginResult.Success(
                    LoginViewState.LoginStatusPayload(
                        isVerifiedPhone = response.user.isVerified,
                        userInfoUiModel = ServiceLocator.userInfoMapper.toModel(userInfo),
                        isBusinessOnlyFlow = userInfo.city.isBusinessOnly()
                    )
                )
            } catch (e: Exception) {
                // args is null, so the intent, which holds the password, is not handed to the
                // logger.
                logException(args = null, throwable = e)
                LoginResult.Failure(getErrorMessage(e))
            }
        }
        // A forgotten password: the password held for the new session is dropped; for a typed
        // number the server first answers whether a password can be reset for it.
        val resets = mapToResult(
            intents.ofType(LoginIntent::class.java)
                .filter { it is LoginIntent.ResetPassword || it is LoginIntent.ResetPasswordByPhone }.openSubscription(),
            ResetResult.Loading
        ) { intent ->
            try {
                if (intent is LoginIntent.ResetPasswordByPhone) {
                    // Runs first, so if it throws, AttachRetry is never saved and the result is
                    // Failure.
                    resetPasswordByPhoneUseCase.cancelTrip(intent.phoneNumberItem)
                }
                // Both reset intents end here; ResetPassword comes straight to this step.
                updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachRetry)
                ResetResult.Success
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ResetResult.Failure(getErrorMessage(e))
            }
        }
        // The abort result only republishes the state unchanged, because the select ignores its
        // value.
        val aborts = mapToResult(intents.ofType(LoginIntent.AbortLogin::class.java).openSubscription()) {
            updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachBack)
            ResetResult.Aborted
        }
        launch {
            // Starts equal to the value stateSubject was seeded with.
            var state = LoginScreenViewState()
            while (isActive) {
                // select is biased to the first ready clause, so when several channels hold
                // results, a login result is taken before a reset or an abort.
                state = select {
                    logins.onReceive { result ->
                        state.copy(
                            loginViewState = when (val login = result as LoginResult) {
                                LoginResult.Loading -> LoginViewState(ViewState.ViewStatus.LOADING)
                                is LoginResult.Success -> LoginViewState(ViewState.ViewStatus.SUCCESS, login.payload)
                                is LoginResult.Failure -> LoginViewState(ViewState.ViewStatus.FAILURE, errorMessage = login.message)
                            }
                        )
                    }
                    resets.onReceive { result ->
                        state.copy(
                            forgetPassword = when (val reset = result as ResetResult) {
                                ResetResult.Loading -> state.forgetPassword.withLoading()
                                ResetResult.Success -> state.forgetPassword.withSuccess()
                                is ResetResult.Failure -> state.forgetPassword.withFailure(reset.message)
                                // Listed so that the when covers every ResetResult; the state is
                                // returned unchanged.
                                ResetResult.Aborted -> state.forgetPassword
                            }
                        )
                    }
                    aborts.onReceive { state }
                }
                // Every received result is published, even an abort that changed nothing.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * A null provider list becomes empty. Each provider is matched to AuthProviderCache by name,
     * and valueOf throws for a missing name, which the login's catch turns into Failure.
     */
    private fun UserRemote.toAuthenticationInfoCache() = AuthenticationInfoCache(
        accessToken = authInfo.accessToken,
        refreshToken = authInfo.refreshToken,
        socketsToken = authInfo.socketsToken,
        isVerified = user.isVerified,
        authProvider = authInfo.authProvider.orEmpty().map { AuthProviderCache.valueOf(it.name) }
    )

    /**
     * Outcomes of the reset and abort streams; Aborted comes only from the abort stream.
     */
    private sealed class ResetResult : Outcome {
        object Loading : ResetResult()
        object Success : ResetResult()
        object Aborted : ResetResult()
        data class Failure(val message: String?) : ResetResult()
    }

    /**
     * Outcomes of the login stream; Success carries the payload the screen shows.
     */
    private sealed class LoginResult : Outcome {
        object Loading : LoginResult()
        data class Success(val payload: LoginViewState.LoginStatusPayload) : LoginResult()
        data class Failure(val message: String?) : LoginResult()
    }
}
