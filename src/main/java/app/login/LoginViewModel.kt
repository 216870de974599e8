package app.login

import app.auth.session.AuthInfoStore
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
import kotlinx.coroutines.launch

/**
 * Signs a user in with phone number and password; the returned tokens become the session.
 */
internal class LoginViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val apiServiceInteractor: ApiServiceInteractor,
    private val authInfoStore: AuthInfoStore
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<LoginScreenViewState> = BehaviorRelay.createDefault(LoginScreenViewState())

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
                // The signed-in user's details come from the user endpoint, read with the new session.
                val userInfo = UserInfoMapper().toModel(apiServiceInteractor.getUserInfo().await())
                LoginResult.Success(
                    LoginViewState.LoginStatusPayload(
                        isVerifiedPhone = response.user.isVerified,
                        userInfoUiModel = ServiceLocator.userInfoMapper.toModel(userInfo),
                        isBusinessOnlyFlow = userInfo.city.isBusinessOnly()
                    )
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                LoginResult.Failure(getErrorMessage(e))
            }
        }
        launch {
            var state = LoginScreenViewState()
            for (result in logins) {
                state = state.copy(
                    loginViewState = when (val login = result as LoginResult) {
                        LoginResult.Loading -> LoginViewState(ViewState.ViewStatus.LOADING)
                        is LoginResult.Success -> LoginViewState(ViewState.ViewStatus.SUCCESS, login.payload)
                        is LoginResult.Failure -> LoginViewState(ViewState.ViewStatus.FAILURE, errorMessage = login.message)
                    }
                )
                stateSubject.accept(state)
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
        data class Success(val payload: LoginViewState.LoginStatusPayload) : LoginResult()
        data class Failure(val message: String?) : LoginResult()
    }
}
