package app.welcome

import app.account.AnonymousUserSignIn
import app.countries.CountriesRepository
import app.state.BaseViewModel2
import app.state.Named
import app.ui.model.Country
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.auth.login.social.WelcomeIntent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The welcome screen's view model: starts the anonymous session that keeps what a new rider enters
 * until the account exists, and resolves the country the device's network reports against the
 * supported countries, so the phone step can start with it.
 */
class WelcomeViewModel(
    private val countriesRepository: CountriesRepository,
    private val anonymousUserSignIn: AnonymousUserSignIn
) : BaseViewModel2 {

    override val stateSubject: BehaviorRelay<WelcomeViewState> =
        BehaviorRelay.createDefault(WelcomeViewState())

    private val disposables = CompositeDisposable()

    override fun bind(intents: Observable<out Named>) {
        disposables.add(
            intents.ofType(WelcomeIntent.InitialIntent::class.java)
                .concatMapCompletable { rxCompletable { anonymousUserSignIn.signInAnonymously() } }
                .subscribe()
        )
        disposables.add(
            intents.ofType(WelcomeIntent.GetCurrentCountry::class.java)
                .concatMapSingle { intent -> rxSingle { loadCountries(intent.countryCode) }.map { resolveCountry(intent.countryCode) } }
                .subscribe(stateSubject)
        )
    }

    // The supported countries are loaded from the server, which keeps them on the device; offline,
    // the ones kept before are used.
    private suspend fun loadCountries(countryCode: String) {
        try {
            countriesRepository.fetchCountries("", countryCode)
        } catch (e: Exception) {
            android.util.Log.w("WelcomeViewModel", "countries not loaded", e)
        }
    }

    // A code no supported country carries fails the lookup, so the screen keeps its default.
    private fun resolveCountry(countryCode: String): WelcomeViewState {
        val state = stateSubject.value ?: WelcomeViewState()
        val item = countriesRepository.getCountries()
            .firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
        val currentCountry = if (item != null) {
            state.currentCountry.success(Country(item.name, item.phoneCode, item.countryCode))
        } else {
            state.currentCountry.copy(
                status = app.state.ViewState.ViewStatus.FAILURE,
                errorMessage = countryCode
            )
        }
        return state.copy(currentCountry = currentCountry)
    }

    override fun cancel() {
        disposables.clear()
    }
}
