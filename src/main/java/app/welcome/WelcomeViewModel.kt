/*
 * Drives the welcome screen from a stream of intents. bind splits that stream by intent type into
 * separate Rx subscriptions, and each one suspends into a repository or use case. Every result is
 * folded into one immutable WelcomeViewState kept in stateSubject. All reducers except the country
 * lookup go through the synchronized update. InitialIntent is handled twice: once to start the
 * anonymous sign-in and once to load the language. cancel clears every subscription, so the screen
 * can bind again later.
 */
package app.welcome

import app.account.AnonymousUserSignIn
import app.countries.CountriesRepository
import app.launch.LaunchScreenViewModel
import app.launch.SelectedLanguageViewState
import app.mapper4.ServiceLocator
import app.usecases.GetUserStatusUseCase
import app.usecases.UserUpdateUseCase
import authphone.SocialLoginViewState
import authphone.SocialSignIn
import app.state.BaseViewModel2
import app.state.Named
import app.ui.model.Country
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.login.social.WelcomeIntent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import app.state.ViewState.ViewStatus
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

/**
 * The welcome screen's view model: starts the anonymous session that keeps what a new rider enters
 * until the account exists, and resolves the country the device's network reports against the
 * supported countries, so the phone step can start with it. It signs in with a social account
 * ([SocialSignIn], shared with the older sign-in screen), calls off an account's pending deletion,
 * and keeps the language the rider picks (as settings do).
 */
class WelcomeViewModel(
    private val countriesRepository: CountriesRepository,
    private val anonymousUserSignIn: AnonymousUserSignIn,
    private val socialSignIn: SocialSignIn,
    private val getSelectedLanguageUseCase: GetUserStatusUseCase,
    private val saveSelectedLanguageUseCase: UserUpdateUseCase
) : BaseViewModel2 {

    /**
     * Created with a default state, so a new subscriber gets a state at once and value is set
     * before any intent arrives.
     */
    override val stateSubject: BehaviorRelay<WelcomeViewState> =
        BehaviorRelay.createDefault(WelcomeViewState())

    /**
     * Holds every subscription made in bind; cleared, not disposed, in cancel, so a later bind can
     * add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each intent type is filtered from the same stream. Anything the screen emits that matches
     * none of them is ignored.
     */
    override fun bind(intents: Observable<out Named>) {
        // concatMapCompletable runs the sign-ins one after another, in the order the intents
        // arrive.
        disposables.add(
            intents.ofType(WelcomeIntent.InitialIntent::class.java)
                .concatMapCompletable { rxCompletable { anonymousUserSignIn.signInAnonymously() } }
                .subscribe()
        )
        // The countries are fetched first (failures are swallowed), then the match is read from
        // what the repository holds. The state resolveCountry builds replaces the whole relay
        // value directly, without going through update.
        disposables.add(
            intents.ofType(WelcomeIntent.GetCurrentCountry::class.java)
                .concatMapSingle { intent -> rxSingle { loadCountries(intent.countryCode) }.map { resolveCountry(intent.countryCode) } }
                .subscribe(stateSubject)
        )
        // The social sign-in and language handlers are bound after the two subscriptions above,
        // onto the same intent stream.
        bindSocialSignIn(intents)
        bindLanguage(intents)
    }

    /**
     * Wires log-in, cancelling a pending deletion, and dismissing the deletion notice into
     * WelcomeViewState.
     */
    private fun bindSocialSignIn(intents: Observable<out Named>) {
        // Loading is pushed before the call starts. concatMap makes a second log-in wait until the
        // first has finished.
        disposables.add(intents.ofType(WelcomeIntent.LoginIntent::class.java)
            .concatMap { intent ->
                update { copy(login = login.loading()) }
                // rxSingle runs the suspending login, and its single result becomes one emission
                // for the reducer below.
                rxSingle { socialSignIn.login(intent.token, intent.provider) }.toObservable()
            }
            .subscribe { result -> update { reduceLogin(result) } })
        // Same pattern as log-in: loading first, then one result per intent, in order.
        disposables.add(intents.ofType(WelcomeIntent.RemoveWithdrawConsent::class.java)
            .concatMap { intent ->
                update { copy(removeWithdrawConsentViewState = removeWithdrawConsentViewState.loading()) }
                rxSingle { socialSignIn.removeWithdrawConsent(intent.token, intent.provider) }.toObservable()
            }
            .subscribe { result ->
                update {
                    // Only the status and the error message are carried over; the Unit payload is
                    // dropped.
                    copy(removeWithdrawConsentViewState = if (result.status == ViewStatus.SUCCESS) removeWithdrawConsentViewState.success()
                    else removeWithdrawConsentViewState.failure(result.errorMessage))
                }
            })
        // The rider was told that the account waits for deletion: the notice is not due again.
        disposables.add(intents.ofType(WelcomeIntent.OnWithdrawConsentNotified::class.java)
            .subscribe {
                // Reducers run on a copy of the current state; returning this leaves the state
                // unchanged.
                update {
                    // With no notice showing there is nothing to dismiss.
                    val notice = withdrawConsentViewState.payload ?: return@update this
                    // Only the flag changes; the day count in the notice is kept.
                    copy(withdrawConsentViewState = withdrawConsentViewState.withSuccess(notice.copy(isConsentWithdrawn = false)))
                }
            })
    }

    // A known account signs in; an unknown one (or one whose phone is not verified) goes on with
    // the phone step; an account waiting for deletion is offered to be kept.
    private fun WelcomeViewState.reduceLogin(result: SocialLoginViewState): WelcomeViewState {
        // Any non-success status, including LOADING, is recorded as a failure with the result's
        // message.
        if (result.status != ViewStatus.SUCCESS) return copy(login = login.failure(result.errorMessage))
        // PhoneVerificationRequired, RequestPhoneNumber, ReenterPhoneNumber, and a success with no
        // payload all fall to the else branch and become Unverified.
        return when (val payload = result.payload) {
            is SocialLoginViewState.Result.LoggedIn -> copy(login = login.success(
                LoginViewState.LoginPayload.SuccessVerifiedPhone(payload.provider, payload.isBusiness, payload.loginData)))
            is SocialLoginViewState.Result.WithdrawConsentPending -> copy(
                login = login.success(LoginViewState.LoginPayload.ConsentWithdrawn(payload.token, payload.provider)),
                // The server's answer carries no day count.
                withdrawConsentViewState = withdrawConsentViewState.withSuccess(WithdrawConsentViewState.Payload(0, true))
            )
            else -> copy(login = login.success(LoginViewState.LoginPayload.Unverified))
        }
    }

    /**
     * Loads the stored language on the first intent and saves the one the rider picks.
     */
    private fun bindLanguage(intents: Observable<out Named>) {
        // The mapper is fetched once and shared by the load and the save below.
        val mapper = ServiceLocator.ApiMapper.supportedLanguageMapper()
        // On the first welcome the launch screen may not have kept the device's language yet: the
        // welcome shows the one the launch screen keeps.
        disposables.add(intents.ofType(WelcomeIntent.InitialIntent::class.java)
            .concatMapMaybe { rxMaybe { mapper.toModel(getSelectedLanguageUseCase.getAccount()
                ?: LaunchScreenViewModel.matchLanguageCode(Locale.getDefault().language, Locale.getDefault().country)) } }
            .subscribe { language ->
                update { copy(selectedLanguage = SelectedLanguageViewState(ViewStatus.SUCCESS, SelectedLanguageViewState.LanguagePayload(language))) }
            })
        // Choosing a language persists it first. The screen's selected language changes only after
        // the save succeeds.
        disposables.add(intents.ofType(WelcomeIntent.SelectLanguage::class.java)
            .concatMap { intent ->
                update { copy(selectLanguageViewState = selectLanguageViewState.loading()) }
                // runCatching turns a failed save into a Result, so the error reaches the reducer
                // instead of ending the stream. The intent is paired with that Result so the
                // reducer knows which language was picked.
                rxSingle { runCatching { saveSelectedLanguageUseCase.updateUser(mapper.toDto(intent.language)) } }
                    .toObservable().map { saved -> intent to saved }
            }
            .subscribe { (intent, saved) ->
                update {
                    // On failure, selectedLanguage keeps its previous value and only the action
                    // state carries the error.
                    if (saved.isSuccess) copy(
                        selectLanguageViewState = selectLanguageViewState.success(),
                        selectedLanguage = SelectedLanguageViewState(ViewStatus.SUCCESS, SelectedLanguageViewState.LanguagePayload(intent.language))
                    ) else copy(selectLanguageViewState = selectLanguageViewState.failure(saved.exceptionOrNull()?.message))
                }
            })
    }

    /**
     * Reading the relay's value and writing the changed copy is one step. Synchronizing it stops
     * two handlers on different threads from overwriting each other's change.
     */
    @Synchronized
    private fun update(change: WelcomeViewState.() -> WelcomeViewState) {
        // The fallback only matters if the relay were empty; it starts with a default state.
        stateSubject.accept((stateSubject.value ?: WelcomeViewState()).change())
    }

    // The supported countries are loaded from the server, which keeps them on the device; offline,
    // the ones kept before are used.
    private suspend fun loadCountries(countryCode: String) {
        // A failed fetch is logged and swallowed, so resolveCountry still runs on whatever the
        // repository already holds.
        try {
            countriesRepository.fetchCountries("", countryCode)
        } catch (e: Exception) {
            android.util.Log.w("WelcomeViewModel", "countries not loaded", e)
        }
    }

    // A code no supported country carries fails the lookup, so the screen keeps its default.
    private fun resolveCountry(countryCode: String): WelcomeViewState {
        // Built on the current state, so every field other than currentCountry is carried over.
        val state = stateSubject.value ?: WelcomeViewState()
        // The match ignores case: a code of "gb" finds a country stored as "GB".
        val item = countriesRepository.getCountries()
            .firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
        // A match produces a Country from the stored name, phone code and country code.
        val currentCountry = if (item != null) {
            state.currentCountry.success(Country(item.name, item.phoneCode, item.countryCode))
        } else {
            // copy keeps any earlier payload. The status becomes FAILURE and the looked-up code
            // goes into errorMessage.
            state.currentCountry.copy(
                status = app.state.ViewState.ViewStatus.FAILURE,
                errorMessage = countryCode
            )
        }
        return state.copy(currentCountry = currentCountry)
    }

    /**
     * Clearing stops every running chain, including ones waiting on a suspended call.
     */
    override fun cancel() {
        disposables.clear()
    }
}
