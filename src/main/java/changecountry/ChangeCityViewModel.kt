/*
 * Drives the change-city settings screen. User intents arrive as an Rx stream and are split by
 * type into coroutine channels, and each handler uses the use cases to turn its intent into a new
 * payload. runIntent wraps every handler, so an exception becomes a Failure state instead of
 * stopping the loop. One coroutine takes whichever channel yields a result next, converts it to a
 * view state and pushes it into stateSubject. Handlers read the latest state back from that relay
 * and copy it, so each result builds on the last one accepted.
 */
package changecountry

import app.account.CityFilter
import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.mapper4.ServiceLocator
import app.text.digitsOnly
import app.usecases.CityLookupUseCase
import app.usecases.GetCityRegionUseCase
import app.usecases.GetUserHomeCityUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.settings.city.ChangeCityIntent
import io.galvito.presentation.features.settings.city.NoSelectedCityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import kotlinx.coroutines.selects.select
import app.domain.City

class ChangeCityViewModel(
        private val getSelectedCountryInfoUseCase: UserRegionResolver,
        private val getSupportedCitiesUseCase: GetCityRegionUseCase,
        private val getSelectedCityUseCase: GetUserHomeCityUseCase,
        private val getUserInfoFromRemoteUseCase: GetUserInfoFromRemoteUseCase,
        private val saveUserInfoUseCase: SaveUserInfoUseCase,
        private val updateSelectedCityUseCase: CityLookupUseCase,
        private val searchCitiesUseCase: CityFilter,
        backgroundDispatcher: CoroutineDispatcher
) :
        ChannelMapper(backgroundDispatcher)
{
    /**
     * Seeded with an empty state, so observers get a value before bind has produced any result.
     */
    override val stateSubject: BehaviorRelay<ChangeCityViewState> = BehaviorRelay.createDefault(ChangeCityViewState())

    /**
     * Read fresh from the relay on every access; falls back to a state with an empty payload if
     * the relay holds none.
     */
    private val currentState
        get() = stateSubject.value ?: ChangeCityViewState(payload = ChangeCityPayload())
    /**
     * Payload of that state, or an empty payload, so handlers can always call copy on it.
     */
    private val viewState
        get() = currentState.payload ?: ChangeCityPayload()

    override fun bind(intents: Observable<out Named>) {
        // Initialization passes a Loading result built from the state as it is when bind runs.
        val initializeChannel =
                mapAnyToResult(intents.ofType<ChangeCityIntent.OnInitialize>().openSubscription(),
                        ChangeCityResult.Loading(currentState)) {
                            runIntent(it as ChangeCityIntent.OnInitialize) { onInitialize(this) }
                        }

        // Each city selection emits two results in order: first the current payload with the
        // in-progress flag set, then the outcome of onSelectCity, whose success payload clears
        // that flag again.
        val changeCityChannel =
                switchMapToMultipleResults(intents.ofType<ChangeCityIntent.OnSelectCity>().openSubscription()) { intent, emitter ->
                            val initiateSelectionState =
                                    currentState.copy(payload = viewState.copy(isNewCitySelectionInProgress = true))
                            emitter.emit(ChangeCityResult.Success(initiateSelectionState))
                            emitter.emit(runIntent(intent as ChangeCityIntent.OnSelectCity) { onSelectCity(this) })
                        }


        val searchTermChannel =
                switchMapToResult(intents.ofType<ChangeCityIntent.OnSearchTerm>().openSubscription()) {
                    runIntent(it as ChangeCityIntent.OnSearchTerm) { onSearchTerm(this) }
                }

        // Runs until the coroutine is cancelled. Each pass takes one result from whichever channel
        // is ready, converts it and publishes it, and in this class the relay is only written
        // here.
        launch {
            while (isActive) {
                select<ChangeCityViewState> {
                    initializeChannel.onReceive { (it as ChangeCityResult).toViewState() }
                    changeCityChannel.onReceive { (it as ChangeCityResult).toViewState() }
                    searchTermChannel.onReceive { (it as ChangeCityResult).toViewState() }
                }.also { stateSubject.accept(it) }
            }
        }
    }

    private suspend fun onInitialize(intent: ChangeCityIntent.OnInitialize): ChangeCityPayload {
        // With no home city, initialization aborts with NoSelectedCityException, which runIntent
        // turns into a Failure state.
        val selectedCity = getSelectedCityUseCase.getHomeCity() ?: throw NoSelectedCityException
        // The supported cities below depend on this country's id, so the country must be resolved
        // first.
        val selectedCountry = loadCountryInfo(intent, selectedCity.id)
        val supportedCities = loadSupportedCities(intent, selectedCountry.id)
        // The same mapped list feeds both supportedCities, which is kept for later selections, and
        // displayedCities, which is derived from it with the home city's id.
        val supportedCitiesModel = supportedCities.map(ServiceLocator.ApiMapper.selectionMapper()::toModel)
        return viewState.copy(
                selectedCity = ServiceLocator.ApiMapper.selectionMapper().toModel(selectedCity),
                supportedCities = supportedCitiesModel.toMutableList(),
                displayedCities = supportedCitiesModel.selectCity(selectedCity.id).toMutableList(),
                selectedCountry = selectedCountry)
    }

    private fun onSearchTerm(intent: ChangeCityIntent.OnSearchTerm): ChangeCityPayload = throw NullPointerException()

    private suspend fun onSelectCity(intent: ChangeCityIntent.OnSelectCity): ChangeCityPayload {
        // update the selected city
        updateSelectedCityUseCase.fetchCity(intent.city.id)

        // fetch the user info from remote server
        val userInfoResponse = getUserInfoFromRemoteUseCase.getUserInfoFromRemote()

        // only save what was fetched after the city was updated
        saveUserInfoUseCase.saveUserInfo(userInfoResponse)

        // displayedCities is rebuilt from the stored supportedCities, so it relies on onInitialize
        // having filled that list. A null or false isBusinessOnly result yields false.
        return viewState.copy(
                newCitySelection = intent.city,
                displayedCities = viewState.supportedCities.selectCity(intent.city.id).toMutableList(),
                isBusinessOnlyFlow = userInfoResponse.city.isBusinessOnly() == true,
                isNewCitySelectionInProgress = false
        )
    }

    /**
     * Asks the region use case for the cities of the given country id, passing the intent's phone
     * number reduced to its digits.
     */
    private suspend fun loadSupportedCities(
            intent: ChangeCityIntent.OnInitialize,
            countryId: String
    ): List<City> {
        return getSupportedCitiesUseCase
                .getRegion(
                        countryId = countryId,
                        phoneNumber = intent.phoneNumber.digitsOnly())
    }

    /**
     * A country already carried by the intent is used as is, with no lookup. Otherwise the code
     * loaded for the city id is mapped to the model.
     */
    private suspend fun loadCountryInfo(
            intent: ChangeCityIntent.OnInitialize,
            selectedCityId: String) =
            intent.selectedCountry
                    ?: getSelectedCountryInfoUseCase.loadCode(selectedCityId)
                            .let { ServiceLocator.selectedCountryInfoMapper.toModel(it) }

    /**
     * The payload returned by the block replaces the payload of a state snapshot taken just before
     * the block ran, giving Success. Any Throwable gives Failure, with the error message set on
     * the state that is current when it is caught.
     */
    private suspend fun <T : ChangeCityIntent> runIntent(
            intent: T,
            block: suspend T.() -> ChangeCityPayload
    ): ChangeCityResult {
        return try {
            val state = currentState
            ChangeCityResult.Success(state.copy(payload = intent.block()))
        } catch (t: Throwable) {
            ChangeCityResult.Failure(currentState.copy(errorMessage = getErrorMessage(t)))
        }
    }
}
