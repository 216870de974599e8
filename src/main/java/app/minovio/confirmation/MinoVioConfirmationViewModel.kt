/*
 * Turns five kinds of confirmation intents into one view state. Each intent type is filtered from
 * the stream, opened as a channel and passed to mapToResult with that flow's Loading value. Each
 * intent then becomes a Success or an Error through suspending repository calls. A single
 * coroutine selects whichever channel has a result, folds it into the matching field of a copied
 * MinoVioConfirmationViewState, and pushes the whole state to stateSubject. Exceptions never leave
 * the mapping blocks; they are logged and become Error values that the reducer turns into
 * messages.
 */
package app.minovio.confirmation

import app.booking.minovio.BusinessConfigurationPayload
import app.booking.minovio.ConfigurationPayload
import app.booking.minovio.withFailure
import app.booking.minovio.withLoading
import app.booking.minovio.withSuccess
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.mapper4.StopMapper2Factory
import app.minovio.MinoVioRepository
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.minoVio.MinoVioConfirmationIntent
import io.galvito.presentation.features.minoVio.MinoVioVariant
import io.galvito.usecases.minoVio.MinoVioValidationException
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * The private bus confirm screen: loads the route and configuration again for the map, prices the
 * trip (personal or business summary) and sends the request. A personal request may answer with a
 * payment link; the screen opens it, or shows success when there is none.
 */
class MinoVioConfirmationViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val repository: MinoVioRepository
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay replays the latest state to a new subscriber, so a screen that resubscribes
     * gets all current fields at once.
     */
    override val stateSubject: BehaviorRelay<MinoVioConfirmationViewState> = BehaviorRelay.create()

    /**
     * All channels and the reducing coroutine are created here, so no state is published before
     * bind runs; each further call opens another set of channels and another loop.
     */
    override fun bind(intents: Observable<out Named>) {
        // Personal configuration and route: both fetches run one after the other for the same
        // pickup and dropoff, so Success needs both to return.
        val configurations = mapToResult(
            intents.ofType(MinoVioConfirmationIntent.ConfigurationsAndWayPointsIntent::class.java).openSubscription(),
            ScreenState.ConfigurationState.Loading
        ) {
            // ofType already filtered to this class, so the cast cannot fail.
            val intent = it as MinoVioConfirmationIntent.ConfigurationsAndWayPointsIntent
            try {
                // The intent carries UI search locations, while the repository takes domain
                // places, so each end is mapped first.
                val pickup = ServiceLocator.searchLocationMapper.toDomain(intent.pickupPoint)
                val dropoff = ServiceLocator.searchLocationMapper.toDomain(intent.dropoffPoint)
                // Configuration and waypoints go through different mappers; if either fetch or
                // mapping throws, the whole result becomes an Error.
                ScreenState.ConfigurationState.Success(
                    ServiceLocator.cartMapper2.toModel(repository.fetchMinoVioConfiguration(pickup, dropoff)),
                    ServiceLocator.routeMapper.toModel(repository.fetchMinoVioWayPoints(pickup, dropoff))
                )
            } catch (e: Exception) {
                // The intent is logged as args, so the failing input is recorded with the
                // exception.
                logException(args = intent, throwable = e)
                // The exception becomes a value; the reducer below decides whether to show it as a
                // validation failure or as a generic message.
                ScreenState.ConfigurationState.Error(e)
            }
        }

        // Business counterpart of the configuration flow, with the same pickup and dropoff
        // handling; the configuration comes from fetchBusinessConfiguration and is mapped by
        // itineraryMapper.
        val businessConfigurations = mapToResult(
            intents.ofType(MinoVioConfirmationIntent.BusinessConfigurationsAndWayPointsIntent::class.java).openSubscription(),
            ScreenState.RouteConfigState.Loading
        ) {
            val intent = it as MinoVioConfirmationIntent.BusinessConfigurationsAndWayPointsIntent
            try {
                val pickup = ServiceLocator.searchLocationMapper.toDomain(intent.pickupPoint)
                val dropoff = ServiceLocator.searchLocationMapper.toDomain(intent.dropoffPoint)
                // As in the personal flow, an exception from either fetch turns the whole result
                // into an Error.
                ScreenState.RouteConfigState.Success(
                    ServiceLocator.itineraryMapper.toDomain(repository.fetchBusinessConfiguration(pickup, dropoff)),
                    ServiceLocator.routeMapper.toModel(repository.fetchMinoVioWayPoints(pickup, dropoff))
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ScreenState.RouteConfigState.Error(e)
            }
        }

        // Prices a personal trip. routeMapper5 turns the request into the DTO, and the summary
        // stays in repository form until the reducer maps it.
        val summaries = mapToResult(
            intents.ofType(MinoVioConfirmationIntent.GetPrivateTripSummaryIntent::class.java).openSubscription(),
            ScreenState.TripSummaryState.Loading
        ) {
            val intent = it as MinoVioConfirmationIntent.GetPrivateTripSummaryIntent
            try {
                ScreenState.TripSummaryState.Success(
                    repository.fetchMinoVioSummary(ServiceLocator.routeMapper5.toDto(intent.minoVioRequest))
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ScreenState.TripSummaryState.Error(e)
            }
        }

        // Business pricing uses the same DTO mapping; the reducer maps the result with
        // profileMapper2 instead of StopMapper2Factory.
        val businessSummaries = mapToResult(
            intents.ofType(MinoVioConfirmationIntent.GetBusinessPrivateTripSummaryIntent::class.java).openSubscription(),
            ScreenState.BusTripSummaryState.Loading
        ) {
            val intent = it as MinoVioConfirmationIntent.GetBusinessPrivateTripSummaryIntent
            try {
                ScreenState.BusTripSummaryState.Success(
                    repository.fetchBusinessSummary(ServiceLocator.routeMapper5.toDto(intent.businessMinoVioRequest))
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ScreenState.BusTripSummaryState.Error(e)
            }
        }

        // A business request is paid by the company, so it never answers with a payment link.
        val requests = mapToResult(
            intents.ofType(MinoVioConfirmationIntent.RequestMinoVioIntent::class.java).openSubscription(),
            ScreenState.PaymentState.Loading
        ) {
            val intent = it as MinoVioConfirmationIntent.RequestMinoVioIntent
            try {
                // Both variants send the same DTO; only the repository call differs.
                val request = ServiceLocator.bookingMapper3.toDto(intent.minoVioRequest)
                when (intent.requestMinoVioVariant) {
                    MinoVioVariant.B2B -> {
                        repository.requestBusinessMinoVio(request)
                        // The null becomes an empty payment URL in the reducer, which is how the
                        // no-link case reaches the screen.
                        ScreenState.PaymentState.Success(null)
                    }
                    // A personal request passes the repository's link, or null, through as it is.
                    MinoVioVariant.B2C -> ScreenState.PaymentState.Success(repository.requestMinoVio(request))
                }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ScreenState.PaymentState.Error(e)
            }
        }

        // One coroutine owns state, so results are applied one at a time and never race.
        launch {
            // Starts from the default state; nothing is published until the first result arrives.
            var state = MinoVioConfirmationViewState()
            // Loops until this coroutine is cancelled; isActive is checked between selects.
            while (isActive) {
                // select suspends until any channel has a result and takes exactly one. When
                // several are ready, the clause listed first wins, so configurations go before the
                // others.
                state = select {
                    // The two validation exceptions are stored through withSuccess as Failure
                    // payloads that carry the server's title and message. Any other error goes
                    // through withFailure with a message from getErrorMessage.
                    configurations.onReceive { outcome ->
                        when (val result = outcome as ScreenState.ConfigurationState) {
                            // Only the configurations field changes; copy keeps the rest of the
                            // state as it was.
                            ScreenState.ConfigurationState.Loading -> state.copy(configurations = state.configurations.withLoading())
                            is ScreenState.ConfigurationState.Success -> state.copy(
                                configurations = state.configurations.withSuccess(
                                    ConfigurationPayload.Success(result.configurations, result.wayPoints)
                                )
                            )
                            is ScreenState.ConfigurationState.Error -> when (val error = result.throwable) {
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
                    // Mirrors the personal configuration handling into businessConfigurations,
                    // using the business payload types.
                    businessConfigurations.onReceive { outcome ->
                        when (val result = outcome as ScreenState.RouteConfigState) {
                            ScreenState.RouteConfigState.Loading -> state.copy(businessConfigurations = state.businessConfigurations.withLoading())
                            is ScreenState.RouteConfigState.Success -> state.copy(
                                businessConfigurations = state.businessConfigurations.withSuccess(
                                    BusinessConfigurationPayload.Success(result.configurations, result.wayPoints)
                                )
                            )
                            is ScreenState.RouteConfigState.Error -> when (val error = result.throwable) {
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
                    // The repository summary is mapped to its UI form here, on the reducer
                    // coroutine, with a new StopMapper2Factory each time.
                    summaries.onReceive { outcome ->
                        when (val result = outcome as ScreenState.TripSummaryState) {
                            // The summary fields use withError, where the configurations use
                            // withFailure and the request uses toFailure; each field's state type
                            // has its own methods.
                            ScreenState.TripSummaryState.Loading -> state.copy(
                                getPrivateTripSummaryViewState = state.getPrivateTripSummaryViewState.withLoading()
                            )
                            is ScreenState.TripSummaryState.Success -> state.copy(
                                getPrivateTripSummaryViewState = state.getPrivateTripSummaryViewState.withSuccess(
                                    StopMapper2Factory().toModel(result.tripSummary)
                                )
                            )
                            is ScreenState.TripSummaryState.Error -> state.copy(
                                getPrivateTripSummaryViewState = state.getPrivateTripSummaryViewState.withError(getErrorMessage(result.throwable))
                            )
                        }
                    }
                    // Same shape as the personal summary, with profileMapper2 mapping the business
                    // result.
                    businessSummaries.onReceive { outcome ->
                        when (val result = outcome as ScreenState.BusTripSummaryState) {
                            ScreenState.BusTripSummaryState.Loading -> state.copy(
                                getBusinessPrivateTripSummaryViewState = state.getBusinessPrivateTripSummaryViewState.withLoading()
                            )
                            is ScreenState.BusTripSummaryState.Success -> state.copy(
                                getBusinessPrivateTripSummaryViewState = state.getBusinessPrivateTripSummaryViewState.withSuccess(
                                    ServiceLocator.profileMapper2.toDomain(result.tripSummary)
                                )
                            )
                            is ScreenState.BusTripSummaryState.Error -> state.copy(
                                getBusinessPrivateTripSummaryViewState = state.getBusinessPrivateTripSummaryViewState.withError(getErrorMessage(result.throwable))
                            )
                        }
                    }
                    // A null paymentUrl, as every B2B request returns, is turned into an empty
                    // string, so toSuccess always gets a String.
                    requests.onReceive { outcome ->
                        when (val result = outcome as ScreenState.PaymentState) {
                            ScreenState.PaymentState.Loading -> state.copy(requestMinoVioViewState = state.requestMinoVioViewState.toLoading())
                            is ScreenState.PaymentState.Success -> state.copy(
                                requestMinoVioViewState = state.requestMinoVioViewState.toSuccess(result.paymentUrl.orEmpty())
                            )
                            is ScreenState.PaymentState.Error -> state.copy(
                                requestMinoVioViewState = state.requestMinoVioViewState.toFailure(getErrorMessage(result.throwable))
                            )
                        }
                    }
                }
                // Every result, Loading included, publishes a full new state, even when the copy
                // equals the previous one.
                stateSubject.accept(state)
            }
        }
    }
}
