/*
 * Turns country-list intents into view states. Each ListAllCountriesIntent is mapped through the
 * country provider into a result, and a coroutine folds each result into the previous
 * CountriesViewState. Every new state is published on a relay that keeps the newest one for later
 * subscribers.
 */
package auth.countries

import app.account.CountryListProvider
import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import app.ui.model.Country
import auth.countries.CountriesResult.Success
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.auth.countries.ListAllCountriesIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class ListCountriesActor(
    backgroundDispatcher: CoroutineDispatcher,
    private val listAllCountriesUseCase: CountryListProvider
) : ChannelMapper(backgroundDispatcher) {

    override fun bind(intents: Observable<out Named>) {
        // Only ListAllCountriesIntent values are opened as a channel. Each one fetches countries,
        // converts them to UI Country models and wraps them in Success, with Loading also handed
        // to mapToResult.
        val result = mapToResult(intents.ofType<ListAllCountriesIntent>()
            .openSubscription(), CountriesResult.Loading) {
                listAllCountriesUseCase.getCountries().map {
                    Country(it.name, it.phoneCode, it.countryCode)
                }.let(::Success)
            }

        launch {
            var state = CountriesViewState() // initial state
            while (isActive) {
                // The select has a single clause, so each pass simply waits for the next result
                // and reduces it against the current state.
                state = select<CountriesViewState> {
                    result.onReceive {
                        // Success clears inProgress and replaces the list. Loading sets inProgress
                        // but keeps the previous list, so a reload still carries the old countries
                        // alongside the flag.
                        when (val countriesResult = it as CountriesResult) {
                            is CountriesResult.Success -> state.copy(false, countriesResult.countries)
                            is CountriesResult.Loading -> state.copy(true)
                        }
                    }
                }
                stateSubject.accept(state)
            }
        }
    }

    /**
     * BehaviorRelay replays the latest state to new subscribers and stays empty until the first
     * result has been reduced.
     */
    override val stateSubject: BehaviorRelay<CountriesViewState> = BehaviorRelay.create()
}
