package authphone

import app.account.SocialLoginUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserSaveUseCase
import app.mapper3.SocialProviderMapper2
import app.mapper4.ServiceLocator
import app.model2.AttachAction
import app.model2.MaskedValue
import app.model2.User
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import app.welcome.WelcomeViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.login.social.AuthPhoneCollapsedIntent
import io.galvito.presentation.features.auth.login.social.WelcomeIntent
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.authentication.exceptions.AuthenticationException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The older sign-in screen's view model. The welcome screen's view model starts the sign-up
 * session and finds the network's country; this one signs in with a social account's token: a
 * known account is saved as the session, an unknown one is kept in the sign-up session so the
 * phone step completes it, and an account waiting for deletion may be kept.
 */
class AuthPhoneCollapsedViewModel(
    private val welcomeViewModel: WelcomeViewModel,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val userSaveUseCase: UserSaveUseCase,
    private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
    private val saveUserInfoUseCase: SaveUserInfoUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val api: ApiServiceInteractor
) : BaseViewModel2 {

    override val stateSubject: BehaviorRelay<AuthPhoneCollapsedViewState> =
        BehaviorRelay.createDefault(AuthPhoneCollapsedViewState())

    private val disposables = CompositeDisposable()

    override fun bind(intents: Observable<out Named>) {
        welcomeViewModel.bind(intents.ofType(AuthPhoneCollapsedIntent::class.java).flatMap {
            when (it) {
                AuthPhoneCollapsedIntent.InitialIntent -> Observable.just(WelcomeIntent.InitialIntent)
                is AuthPhoneCollapsedIntent.GetCurrentCountry -> Observable.just(WelcomeIntent.GetCurrentCountry(it.countryCode))
                else -> Observable.empty()
            }
        })
        disposables.add(welcomeViewModel.stateSubject.subscribe { welcome ->
            val country = welcome.currentCountry
            if (country.status == ViewStatus.SUCCESS) {
                update { copy(countryState = CountryResultViewState(ViewStatus.SUCCESS, country.payload)) }
            }
        })
        disposables.add(intents.ofType(AuthPhoneCollapsedIntent.LoginIntent::class.java)
            .concatMap { intent ->
                update { copy(socialLoginState = SocialLoginViewState(ViewStatus.LOADING)) }
                rxSingle { login(intent.token, intent.provider) }.toObservable()
            }
            .subscribe { result -> update { copy(socialLoginState = result) } })
        disposables.add(intents.ofType(AuthPhoneCollapsedIntent.RemoveWithdrawConsent::class.java)
            .concatMap { intent ->
                update { copy(withdrawConsentState = WithdrawConsentResultViewState(ViewStatus.LOADING)) }
                rxSingle { removeWithdrawConsent(intent.token, intent.provider) }.toObservable()
            }
            .subscribe { result -> update { copy(withdrawConsentState = result) } })
        disposables.add(intents.ofType(AuthPhoneCollapsedIntent.OnWithdrawConsentNotified::class.java)
            .subscribe {
                update {
                    val data = deactivationState.payload ?: return@update this
                    copy(deactivationState = deactivationState.copy(payload = data.copy(shouldNotify = false)))
                }
            })
    }

    private suspend fun login(token: String, provider: SocialLoginProvider): SocialLoginViewState =
        when (val result = socialLoginUseCase.login(SocialLoginUseCase.Params(token, ServiceLocator.socialProviderMapper.toDomain(provider)))) {
            is RequestResult.Success<*> -> signedIn(result.data as User, provider)
            is RequestResult.Error -> when (val error = result.exception) {
                // No account has this social account yet: signing up goes on with the phone step.
                AuthenticationException.UserNotFound -> {
                    updateAnonymousUserStatusUseCase.saveAnonymousUser(
                        AttachAction.AttachSocialProvider(MaskedValue(token), ServiceLocator.socialProviderMapper.toDomain(provider))
                    )
                    SocialLoginViewState(ViewStatus.SUCCESS, SocialLoginViewState.Result.RequestPhoneNumber)
                }
                AuthenticationException.ConsentWithdrawn ->
                    SocialLoginViewState(ViewStatus.SUCCESS, SocialLoginViewState.Result.WithdrawConsentPending(token, provider))
                else -> SocialLoginViewState(ViewStatus.FAILURE, errorMessage = error.message)
            }
        }

    private suspend fun signedIn(user: User, provider: SocialLoginProvider): SocialLoginViewState = try {
        userSaveUseCase.saveUser(user.authInfo)
        if (!user.authInfo.isVerified) {
            SocialLoginViewState(ViewStatus.SUCCESS, SocialLoginViewState.Result.PhoneVerificationRequired)
        } else {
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

    private suspend fun removeWithdrawConsent(token: String, provider: SocialLoginProvider): WithdrawConsentResultViewState =
        try {
            val response = api.removeWithdrawConsent(token, SocialProviderMapper2().toRemote(ServiceLocator.socialProviderMapper.toDomain(provider)))
            if (response.isSuccessful) WithdrawConsentResultViewState(ViewStatus.SUCCESS, Unit)
            else WithdrawConsentResultViewState(ViewStatus.FAILURE, errorMessage = response.message())
        } catch (e: Exception) {
            WithdrawConsentResultViewState(ViewStatus.FAILURE, errorMessage = e.message)
        }

    @Synchronized
    private fun update(change: AuthPhoneCollapsedViewState.() -> AuthPhoneCollapsedViewState) {
        stateSubject.accept((stateSubject.value ?: AuthPhoneCollapsedViewState()).change())
    }

    override fun cancel() {
        disposables.clear()
        welcomeViewModel.cancel()
    }
}
