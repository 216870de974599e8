/*
 * Turns the screen's intents into one view state. mapToResult filters each intent type into its
 * own result channel, and a single coroutine takes results from those channels, folds each into
 * the latest state and pushes it to stateSubject. A configuration load resolves both places to
 * domain locations, asks the repository for the configuration and then the way points, and maps
 * both for display. Confirming builds the summary request from the chosen places, bus type and
 * dates. Setting a date only records it.
 */
package app.booking.minovio

import app.booking.minovio.MinoVioChangeResult.BusinessConfigurationsResult
import app.booking.minovio.MinoVioChangeResult.ConfigurationsResult
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.minovio.MinoVioRepository
import app.place.SelectedPlaceUiModel
import app.rx.openSubscription
import app.state.Named
import app.ui.model.LocationUiModel
import app.ui.model.MinoVioSummaryRequestUiModel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.booking.minoVio.MinoVioChooseDetailsIntent
import io.galvito.usecases.minoVio.MinoVioValidationException
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * The private bus details screen: loads the bus configuration and the route between the chosen
 * places (personal or business), keeps the chosen dates, and turns the confirmed choices into the
 * summary request the confirm screen prices.
 */
class MinoVioChooseDetailsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val repository: MinoVioRepository
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay replays the latest state to each new subscriber; it stays empty until the
     * loop below has folded a first result.
     */
    override val stateSubject: BehaviorRelay<MinoVioChooseDetailsViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // Personal trips: the configuration and the way points are fetched one after another for
        // the same two locations, so a failure in either gives one Error and nothing partial. The
        // Loading passed here reaches the loop like any other result and marks configurations as
        // loading.
        val configurations = mapToResult(
            intents.ofType(MinoVioChooseDetailsIntent.ConfigurationsAndWayPointsIntent::class.java).openSubscription(),
            ConfigurationsResult.Loading
        ) {
            // The cast holds because ofType lets only this intent through.
            val intent = it as MinoVioChooseDetailsIntent.ConfigurationsAndWayPointsIntent
            try {
                val pickup = ServiceLocator.searchLocationMapper.toDomain(intent.pickupPoint)
                val dropoff = ServiceLocator.searchLocationMapper.toDomain(intent.dropoffPoint)
                val configuration = repository.fetchMinoVioConfiguration(pickup, dropoff)
                val wayPoints = repository.fetchMinoVioWayPoints(pickup, dropoff)
                ConfigurationsResult.Success(
                    ServiceLocator.cartMapper2.toModel(configuration),
                    ServiceLocator.routeMapper.toModel(wayPoints)
                )
            } catch (e: Exception) {
                // The exception is logged with the intent and returned as an Error value, so the
                // channel keeps running for later requests.
                logException(args = intent, throwable = e)
                ConfigurationsResult.Error(e)
            }
        }

        val businessConfigurations = mapToResult(
            intents.ofType(MinoVioChooseDetailsIntent.BusinessConfigurationsAndWayPointsIntent::class.java).openSubscription(),
            BusinessConfigurationsResult.Loading
        ) {
            val intent = it as MinoVioChooseDetailsIntent.BusinessConfigurationsAndWayPointsIntent
            try {
                val pickup = ServiceLocator.searchLocationMapper.toDomain(intent.pickupPoint)
                val dropoff = ServiceLocator.searchLocationMapper.toDomain(intent.dropoffPoint)
                val configuration = repository.fetchBusinessConfiguration(pickup, dropoff)
                val wayPoints = repository.fetchMinoVioWayPoints(pickup, dropoff)
                BusinessConfigurationsResult.Success(
                    ServiceLocator.itineraryMapper.toDomain(configuration),
                    ServiceLocator.routeMapper.toModel(wayPoints)
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                BusinessConfigurationsResult.Error(e)
            }
        }

        // The summary is asked for at the places the configuration answered with (the bus can
        // only stop there), keeping the names the rider chose.
        val confirmDetails = mapToResult(
            intents.ofType(MinoVioChooseDetailsIntent.ConfirmDetails::class.java).openSubscription()
        ) {
            val intent = it as MinoVioChooseDetailsIntent.ConfirmDetails
            // Nothing is fetched here, so this mapping has no try and no Loading step.
            MinoVioChangeResult.RequestResult2.Success(
                MinoVioSummaryRequestUiModel(
                    intent.pickupPoint.at(intent.pickupCoords),
                    intent.dropoffPoint.at(intent.dropOffCoords),
                    intent.selectedBusType,
                    intent.departureDate,
                    intent.returnDate
                )
            )
        }

        // A date is recorded without validation and starts no new fetch.
        val departureDates = mapToResult(
            intents.ofType(MinoVioChooseDetailsIntent.SetDepartureDateIntent::class.java).openSubscription()
        ) {
            MinoVioChangeResult.SetDepartureDateResult((it as MinoVioChooseDetailsIntent.SetDepartureDateIntent).departureDate)
        }

        // The return date is wrapped in a ReturnDatePayload, while the departure date is stored as
        // it comes.
        val returnDates = mapToResult(
            intents.ofType(MinoVioChooseDetailsIntent.SetReturnDateIntent::class.java).openSubscription()
        ) {
            MinoVioChangeResult.SetReturnDateResult((it as MinoVioChooseDetailsIntent.SetReturnDateIntent).returnDate)
        }

        // One coroutine owns the state, so results from different channels are applied one at a
        // time. The loop ends when the scope is cancelled, because isActive then turns false.
        launch {
            // The loop starts from the default state, and nothing is pushed until the first result
            // arrives.
            var state = MinoVioChooseDetailsViewState()
            while (isActive) {
                // select waits for whichever channel has a result first and returns the state
                // built from it. The other channels keep their results for later turns.
                state = select {
                    // The uncovered-area and unknown-error validation failures are stored as
                    // success payloads with their title and message, so the screen shows them as
                    // content. Any other exception becomes a failure carrying getErrorMessage's
                    // text.
                    configurations.onReceive { outcome ->
                        when (val result = outcome as ConfigurationsResult) {
                            ConfigurationsResult.Loading -> state.copy(configurations = state.configurations.withLoading())
                            is ConfigurationsResult.Success -> state.copy(
                                configurations = state.configurations.withSuccess(
                                    ConfigurationPayload.Success(result.configurations, result.wayPoints)
                                )
                            )
                            is ConfigurationsResult.Error -> when (val error = result.throwable) {
                                is MinoVioValidationException.UncoveredArea -> state.copy(
                                    configurations = state.configurations.withSuccess(
                                        ConfigurationPayload.Failure.UncoveredArea(error.title, error.message)
                                    )
                                )
                                is MinoVioValidationException.UnkownError -> state.copy(
                                    configurations = state.configurations.withSuccess(
                                        ConfigurationPayload.Failure.UnknownError(error.title, error.message)
                                    )
                                )
                                else -> state.copy(configurations = state.configurations.withFailure(getErrorMessage(error)))
                            }
                        }
                    }
                    // Business configurations fold the same way into their own field, so a
                    // personal load and a business load never overwrite each other.
                    businessConfigurations.onReceive { outcome ->
                        when (val result = outcome as BusinessConfigurationsResult) {
                            BusinessConfigurationsResult.Loading -> state.copy(businessConfigurations = state.businessConfigurations.withLoading())
                            is BusinessConfigurationsResult.Success -> state.copy(
                                businessConfigurations = state.businessConfigurations.withSuccess(
                                    BusinessConfigurationPayload.Success(result.configurations, result.wayPoints)
                                )
                            )
                            is BusinessConfigurationsResult.Error -> when (val error = result.throwable) {
                                is MinoVioValidationException.UncoveredArea -> state.copy(
                                    businessConfigurations = state.businessConfigurations.withSuccess(
                                        BusinessConfigurationPayload.Failure.UncoveredArea(error.title, error.message)
                                    )
                                )
                                is MinoVioValidationException.UnkownError -> state.copy(
                                    businessConfigurations = state.businessConfigurations.withSuccess(
                                        BusinessConfigurationPayload.Failure.UnknownError(error.title, error.message)
                                    )
                                )
                                else -> state.copy(businessConfigurations = state.businessConfigurations.withFailure(getErrorMessage(error)))
                            }
                        }
                    }
                    // Each confirmation replaces the stored request with the newest one.
                    confirmDetails.onReceive { result ->
                        state.copy(confirmDetails = state.confirmDetails.withSuccess((result as MinoVioChangeResult.RequestResult2.Success).request))
                    }
                    departureDates.onReceive { result ->
                        state.copy(departureDate = state.departureDate.withSuccess((result as MinoVioChangeResult.SetDepartureDateResult).departureDate))
                    }
                    returnDates.onReceive { result ->
                        state.copy(returnDate = state.returnDate.toSuccess(ReturnDatePayload((result as MinoVioChangeResult.SetReturnDateResult).returnDate)))
                    }
                }
                // Every result, Loading included, pushes a complete new state.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * Copies every field of the place except latitude and longitude, which come from coordinates.
     * For example, a place named Home at 1.0, 2.0 given coordinates 1.5, 2.5 comes back as Home at
     * 1.5, 2.5.
     */
    private fun SelectedPlaceUiModel.at(coordinates: LocationUiModel) = SelectedPlaceUiModel(
        id, title, description, coordinates.lat, coordinates.lng, travelMode, type
    )
}
