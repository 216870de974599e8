/*
 * Adapts WelcomeViewModel and SocialSignIn to the older screen's state. Start-up and country
 * intents are translated and forwarded to the welcome view model. Its country is copied back only
 * once the lookup succeeds. Log-in and cancelling a pending deletion call SocialSignIn directly,
 * and its results are stored unchanged. cancel tears down both this model and the welcome one.
 */
package authphone

import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState.ViewStatus
import app.welcome.WelcomeViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.login.social.AuthPhoneCollapsedIntent
import io.galvito.presentation.features.auth.login.social.WelcomeIntent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The older sign-in screen's view model. The welcome screen's view model starts the sign-up
 * session and finds the network's country; [SocialSignIn] (shared with the welcome screen) signs
 * in with a social account's token.
 */
class AuthPhoneCollapsedViewModel(
    private val welcomeViewModel: WelcomeViewModel,
    private val socialSignIn: SocialSignIn
) : BaseViewModel2 {

    /**
     * Created with a default state so the screen can render before any result arrives.
     */
    override val stateSubject: BehaviorRelay<AuthPhoneCollapsedViewState> =
        BehaviorRelay.createDefault(AuthPhoneCollapsedViewState())

    private val disposables = CompositeDisposable()

    override fun bind(intents: Observable<out Named>) {
        // The welcome view model gets its own translated stream. Intents it has no counterpart for
        // become empty observables and never reach it.
        welcomeViewModel.bind(intents.ofType(AuthPhoneCollapsedIntent::class.java).flatMap {
            when (it) {
                AuthPhoneCollapsedIntent.InitialIntent -> Observable.just(WelcomeIntent.InitialIntent)
                is AuthPhoneCollapsedIntent.GetCurrentCountry -> Observable.just(WelcomeIntent.GetCurrentCountry(it.countryCode))
                else -> Observable.empty()
            }
        })
        // The subscription receives the relay's current value at once. Nothing is written while
        // the lookup is idle, loading or failed, so the older screen keeps its last country.
        disposables.add(welcomeViewModel.stateSubject.subscribe { welcome ->
            val country = welcome.currentCountry
            if (country.status == ViewStatus.SUCCESS) {
                update { copy(countryState = CountryResultViewState(ViewStatus.SUCCESS, country.payload)) }
            }
        })
        // Loading is set first. The SocialLoginViewState from SocialSignIn then replaces the field
        // as a whole.
        disposables.add(intents.ofType(AuthPhoneCollapsedIntent.LoginIntent::class.java)
            .concatMap { intent ->
                update { copy(socialLoginState = SocialLoginViewState(ViewStatus.LOADING)) }
                rxSingle { socialSignIn.login(intent.token, intent.provider) }.toObservable()
            }
            .subscribe { result -> update { copy(socialLoginState = result) } })
        // As with log-in: loading, then the result stored unchanged.
        disposables.add(intents.ofType(AuthPhoneCollapsedIntent.RemoveWithdrawConsent::class.java)
            .concatMap { intent ->
                update { copy(withdrawConsentState = WithdrawConsentResultViewState(ViewStatus.LOADING)) }
                rxSingle { socialSignIn.removeWithdrawConsent(intent.token, intent.provider) }.toObservable()
            }
            .subscribe { result -> update { copy(withdrawConsentState = result) } })
        // Dismissing the notice only turns shouldNotify off and keeps the day count. With no
        // payload the state is left as it is.
        disposables.add(intents.ofType(AuthPhoneCollapsedIntent.OnWithdrawConsentNotified::class.java)
            .subscribe {
                update {
                    val data = deactivationState.payload ?: return@update this
                    copy(deactivationState = deactivationState.copy(payload = data.copy(shouldNotify = false)))
                }
            })
    }

    /**
     * Makes the read, change and write of the relay value one step, so the welcome-state mirror
     * and the sign-in handlers do not overwrite each other.
     */
    @Synchronized
    private fun update(change: AuthPhoneCollapsedViewState.() -> AuthPhoneCollapsedViewState) {
        stateSubject.accept((stateSubject.value ?: AuthPhoneCollapsedViewState()).change())
    }

    /**
     * This model's subscriptions are cleared first, then the welcome view model's own.
     */
    override fun cancel() {
        disposables.clear()
        welcomeViewModel.cancel()
    }
}
