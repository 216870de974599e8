/*
 * Builds the view states for choosing a country and pushes them into stateSubject. bind maps
 * OnInitialize intents to results, and a coroutine loop emits each result's view state.
 * processIntent wraps the loading work so that any thrown error becomes a Failure state. Loading
 * reads the home city, resolves its region, and fetches the countries for that region and the
 * intent's phone number.
 */
package changecountry

import app.account.GetSupportedCountriesUseCase
import app.channels.ChannelMapper
import app.countries.SelectedCountryInfo
import app.domain.UserRegionResolver
import app.mapper4.ServiceLocator
import app.domain.CountryModel
import app.text.digitsOnly
import app.usecases.GetUserHomeCityUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.settings.city.ChangeCountryIntent
import io.galvito.presentation.features.settings.city.NoSelectedCityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import app.mapper5.BookingModelMapper
import app.model.SupportedCountryUiModel
import kotlinx.coroutines.selects.select

class ChangeCountryViewModel constructor(
    private val getSelectedCityUseCase: GetUserHomeCityUseCase,
    private val getSupportedCountriesUseCase: GetSupportedCountriesUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    backgroundDispatcher: CoroutineDispatcher,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * The relay starts with a default state, so currentState() has a value before any intent
     * arrives.
     */
    override val stateSubject: BehaviorRelay<ChangeCountryViewState> = BehaviorRelay.createDefault(ChangeCountryViewState())

    override fun bind(intents: Observable<out Named>) {
        // Only OnInitialize intents are handled here. The Loading result holds the state as it is
        // when bind runs.
        val initials = mapAnyToResult(
                input = intents.ofType(ChangeCountryIntent.OnInitialize::class.java).openSubscription(),
                inProgress = ChangeCountryResult.Loading(currentState()),
                mapper = { intent -> processIntent(intent as ChangeCountryIntent.OnInitialize) { it.loadInitialState() } },
            )
        launch {
            while (isActive) {
                // select has a single clause, so each pass waits for the next result and converts
                // it with toViewState before emitting it.
                stateSubject.accept(
                    select {
                        initials.onReceive {
                            (it as ChangeCountryResult).toViewState()
                        }
                    }
                )
            }
        }
    }

    /**
     * An empty payload is used when the state has none, so the copy in loadInitialState always has
     * a base.
     */
    private fun currentPayload() = currentState().payload ?: ChangeCountryPayload()

    private fun currentState() = stateSubject.value ?: ChangeCountryViewState(payload = ChangeCountryPayload())

    // Turns the payload built by [block] into a success result, or any failure into an error state.
    private suspend fun <T : ChangeCountryIntent> processIntent(
        intent: T,
        block: suspend (T) -> ChangeCountryPayload,
    ): ChangeCountryResult = runCatching {
        // The state is read before block runs, so status and error come from that moment, while
        // the payload comes from block.
        val state = currentState()
        ChangeCountryResult.Success(state.copy(payload = block(intent)))
    }.getOrElse { ChangeCountryResult.Failure(currentState().copy(errorMessage = getErrorMessage(it))) }

    private suspend fun ChangeCountryIntent.OnInitialize.loadInitialState(): ChangeCountryPayload {
        // With no home city this throws NoSelectedCityException, and processIntent turns that into
        // a Failure state.
        val selectedCityId = getSelectedCityUseCase.getHomeCity()?.id
                ?: throw NoSelectedCityException
        val selectedCountryInfo = getSelectedCountryInfoUseCase.loadCode(selectedCityId)
        val cities = fetchCities(selectedCountryInfo)
        // Supported and displayed countries both get this same mutable list, so an in-place change
        // to one shows in the other.
        val apiCountries = cities.map(BookingModelMapper()::fromDomain).toMutableList()
        return currentPayload().copy(
            selectedCityId = selectedCityId,
            supportedCountries = apiCountries,
            displayedCountries = apiCountries,
            selectedCountry = ServiceLocator.selectedCountryInfoMapper.toModel(selectedCountryInfo)
        )
    }

    private suspend fun ChangeCountryIntent.OnInitialize.fetchCities(selectedCountryInfo: SelectedCountryInfo) : List<CountryModel> {
        // The phone number is the intent's own, passed through digitsOnly. The region code comes
        // from the home city's resolved info.
        return getSupportedCountriesUseCase.fetchCountries(phoneNumber.digitsOnly(), selectedCountryInfo.regionCode)
    }


}
