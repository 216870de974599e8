package app.login

import app.auth.session.AuthInfoStore
import app.channels.ChannelMapper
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
import kotlinx.coroutines.launch

/**
 * Signs a user in with phone number and password; the returned tokens become the session.
 */
class LoginViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val apiServiceInteractor: ApiServiceInteractor,
    private val authInfoStore: AuthInfoStore
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<LoginViewState> = BehaviorRelay.createDefault(LoginViewState())

    override fun bind(intents: Observable<out Named>) {
        val logins = mapToResult(
            intents.ofType(LoginIntent.Login::class.java).openSubscription(),
            LoginResult.Loading
        ) { intent ->
            val (phone, password) = intent as LoginIntent.Login
            try {
                val response = apiServiceInteractor.login(
                    PhoneNumberRemote(phone!!.nationalNumber, phone.countryCode, phone.regionCode),
                    password
                ).await()
                authInfoStore.setAuthInfo(response.toAuthenticationInfoCache())
                LoginResult.Success
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                LoginResult.Failure(getErrorMessage(e))
            }
        }
        launch {
            for (result in logins) {
                stateSubject.accept(
                    when (result as LoginResult) {
                        LoginResult.Loading -> LoginViewState(ViewState.ViewStatus.LOADING)
                        LoginResult.Success -> LoginViewState(ViewState.ViewStatus.SUCCESS, Unit)
                        is LoginResult.Failure -> LoginViewState(ViewState.ViewStatus.FAILURE, errorMessage = result.message)
                    }
                )
            }
        }
    }

    private fun UserRemote.toAuthenticationInfoCache() = AuthenticationInfoCache(
        accessToken = authInfo.accessToken,
        refreshToken = authInfo.refreshToken,
        socketsToken = authInfo.socketsToken,
        isVerified = user.isVerified,
        authProvider = authInfo.authProvider.orEmpty().map { AuthProviderCache.valueOf(it.name) }
    )

    private sealed class LoginResult : Outcome {
        object Loading : LoginResult()
        object Success : LoginResult()
        data class Failure(val message: String?) : LoginResult()
    }
}
