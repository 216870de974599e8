/*
 * Turns screen intents into one view state for listing alternate trips and booking one of them.
 * bind splits the intents by type into two channels: initialize intents load the user's city
 * config, the flags and the alternate trips, and book-trip intents call the booking use case and
 * build trip-reminder settings. mapToResult makes each channel emit an in-progress marker before
 * every result. One coroutine selects from both channels, folds each item into the latest
 * BookAlternateTripsViewState and pushes the result to the relay exposed as stateSubject. No state
 * is emitted until bind has been called.
 */
package app.booking.alternatetrips

import app.booking.alternatetrips.BookAlternateTripsOutcome.AlternateTripsSuccess
import app.booking.alternatetrips.BookAlternateTripsOutcome.AlternateTripError.CaptainLeftTripError
import app.booking.alternatetrips.BookAlternateTripsOutcome.AlternateTripError.GenericTripError
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.Error as BookError
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.BookPayload.Failure as BookPayloadFailure
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.BookPayload.Success as ConfigsSuccess
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.Success as BookSuccess
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.Idle
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState.Error as InitializeError
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState.Success as InitializeSuccess
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState.Uninitialized
import app.booking.BookAlternateTripUseCase
import app.channels.ChannelMapper
import app.usecases.CityQueryUseCase
import app.domain.usecase.FeatureFlagUseCase
import app.domain.usecase.PromoFlagUseCase
import app.domain.usecase.RateConfigUseCase
import app.domain.usecase.ThresholdConfigUseCase
import io.reactivex.Observable
import app.state.Named
import app.state.ViewState2
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import io.galvito.presentation.features.booking.details.bookAlternateTrip.BookAlternateTripsIntent
import io.galvito.presentation.features.booking.details.bookAlternateTrip.BookAlternateTripsIntent.BookTripIntent
import io.galvito.presentation.features.booking.details.bookAlternateTrip.BookAlternateTripsIntent.InitializeScreenIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.exceptions.BookAlternateTripError
import io.galvito.usecases.booking.book.exceptions.BookAlternateTripError.CaptainLeftException
import io.galvito.usecases.booking.book.exceptions.BookAlternateTripError.GenericBookAlternateTripException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.mapping.ServiceLocator
import org.joda.time.DateTimeZone
import app.domain.usecase.GetAlternateTripsUseCase
import app.ui.model.DateTimeUiModel
import app.ui.model.MappedTripDaysToTripsUiModel
import app.ui.model.Trip
import app.ui.model.TripCategoriesFeatureFlagUiModel
import app.ui.model.TripCategoryType
import app.user.usecase.GetUserInfoFromCacheUseCase

class AlternateTripsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val delayInSearchResultsEnabledFlagUseCase: PromoFlagUseCase,
    private val bookAlternateTripUseCase: BookAlternateTripUseCase,
    private val getTripReminderEnabledFlagKeyUseCase: FeatureFlagUseCase,
    private val getTripReminderBeforePickupTimeFlagKeyUseCase: RateConfigUseCase,
    private val getTripReminderWalkToStationFactorFlagKeyUseCase: ThresholdConfigUseCase,
    private val getAlternateTripsUseCase: GetAlternateTripsUseCase,
) : ChannelMapper(
    backgroundDispatcher,
) {
    /**
     * Created without an initial value, so subscribers get nothing until the select loop in bind
     * accepts its first state.
     */
    private val state: BehaviorRelay<BookAlternateTripsViewState> = BehaviorRelay.create()

    /**
     * Exposes the same relay under the wider ViewState2 type that ChannelMapper expects.
     */
    override val stateSubject: BehaviorRelay<out ViewState2> get() = state

    @ExperimentalCoroutinesApi
    @InternalCoroutinesApi
    override fun bind(intents: Observable<out Named>) {

        val initializeIntents = intents.ofType(InitializeScreenIntent::class.java)
        // Each InitializeScreenIntent yields Uninitialized first, which the loop below turns into
        // a loading state, and then either InitializeSuccess or InitializeError.
        val initializeState = initializeIntents.openSubscription().mapToResult(InitializeScreenState.Uninitialized) {
            try {
                // A missing user, city or city id skips the city lookup, and the categories flag
                // then falls back to disabled with no options.
                val cityId = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id
                val cityConfig = cityId?.let { getCityConfigurationsCacheUseCase.getCity(it) }
                val tripCategoriesFeatureFlag = cityConfig?.features?.showTripCategories?.let { flag ->
                    ServiceLocator.apiMapper.tripCategoryFlagMapper().map(flag)
                } ?: TripCategoriesFeatureFlagUiModel(enabled = false, options = null)
                val delayInSearchResultsEnabledFlag = delayInSearchResultsEnabledFlagUseCase.isEnabled()
                // Any exception from this call or from the mappers below is caught and becomes
                // InitializeError, so the screen reports a failure and the coroutine keeps
                // running.
                val alternateTrips = getAlternateTripsUseCase.getAlternateTrips(
                    requestBookingId = it.bookingId,
                    flow = ServiceLocator.apiMapper.bookingActionMapper().map(it.bookingFlowUiModel)
                )
                val mappedTrips = alternateTrips.map {
                    ServiceLocator.apiMapper.tripMapper().map(it)
                }
                // A TravelTrip in the list makes countMatchingTrips throw IllegalStateException,
                // so such a list ends up as InitializeError rather than a success.
                val (prePickupTripsCount, postPickupTripsCount) =
                    countMatchingTrips(mappedTrips, it.bookingPickUpTime)

                // Trips are grouped by the calendar day of their pickup. Each day becomes a
                // DateTimeUiModel at start of day in the default zone and in UTC, and the map is
                // sorted by the UTC millis. For example, trips on two different days give two
                // entries, with the earlier day first.
                InitializeSuccess(
                    mappedTripDaysToTrips = MappedTripDaysToTripsUiModel(mappedTrips.groupBy { extractTrip(it).localDate.toLocalDate() }
                        .mapKeys {
                            // rawDate is the same calendar day taken at UTC midnight, so sorting
                            // by its millis follows calendar order whatever the device offset is.
                            DateTimeUiModel(
                                localDate = it.key.toDateTimeAtStartOfDay(),
                                rawDate = it.key.toDateTimeAtStartOfDay(DateTimeZone.UTC),
                                formatter = "EEE"
                            )
                        }.toSortedMap(compareBy<DateTimeUiModel> { it.rawDate.millis })),
                    tripCategoriesFeatureFlag = tripCategoriesFeatureFlag,
                    delayInSearchResultEnabledFlag = delayInSearchResultsEnabledFlag,
                    totalAlternateTripsCount = mappedTrips.size,
                    prePickupTripsCount = prePickupTripsCount,
                    postPickupTripsCount = postPickupTripsCount
                )
            } catch (exception: Exception) {
                InitializeError(
                    throwable = exception,
                )
            }
        }

        val bookTripIntents = intents.ofType(BookTripIntent::class.java)
        // Idle serves as the in-progress marker here; the loop below treats it as loading for the
        // booking part of the state.
        val bookTripState = bookTripIntents.openSubscription().mapToResult(Idle) {
            try {
                // Success builds the reminder configs. Error casts its exception to
                // BookAlternateTripError, and any other exception type fails that cast and lands
                // in the catch as BookError.
                when (val result = bookAlternateTripUseCase.bookAlternateTrip(
                    requestBookingId = it.bookingId,
                    requestTripId = it.tripId,
                    pickUpStationId = it.pickupStationId,
                    dropOffStationId = it.dropOffStationId,
                    flow = ServiceLocator.apiMapper.bookingActionMapper().map(it.bookingFlow)
                )) {
                    is RequestResult.Success -> createBookTripResult(it)
                    is RequestResult.Error -> bookErrorResult(result.exception as BookAlternateTripError)
                }
            } catch (exception: Exception) {
                BookError(
                    throwable = exception
                )
            }
        }

        launch {
            // Each branch below copies this value, so the half of the state that the received item
            // does not touch is kept from the previous round.
            var outputState = BookAlternateTripsViewState()

            while (isActive) {

                // select handles whichever channel has an item first, one item per iteration, so
                // the two flows never update the state at the same time.
                outputState = select {
                    initializeState.onReceive {
                        when (it) {
                            Uninitialized -> outputState.copy(
                                initializeScreenViewState = outputState.initializeScreenViewState.markLoading()
                            )
                            is InitializeError -> outputState.copy(
                                initializeScreenViewState = outputState.initializeScreenViewState.markFailure(
                                    getErrorMessage(it.throwable)
                                )
                            )
                            is InitializeSuccess -> outputState.copy(
                                initializeScreenViewState = outputState.initializeScreenViewState.markSuccess(
                                    InitializeScreenPayload(
                                        mappedTripDaysToTrips = it.mappedTripDaysToTrips,
                                        tripCategoriesFeatureFlag = it.tripCategoriesFeatureFlag,
                                        delayInSearchResultEnabledFlag = it.delayInSearchResultEnabledFlag,
                                        totalAlternateTripsCount = it.totalAlternateTripsCount,
                                        prePickupTripsCount = it.prePickupTripsCount,
                                        postPickupTripsCount = it.postPickupTripsCount
                                    )
                                )
                            )
                        }
                    }

                    bookTripState.onReceive {
                        when (it) {
                            Idle -> outputState.copy(
                                bookViewState = outputState.bookViewState.markLoading()
                            )
                            is BookSuccess -> applyBookResult(it, outputState)
                            is BookError -> {
                                outputState.copy(
                                    bookViewState = outputState.bookViewState.markFailure(getErrorMessage(it.throwable))
                                )
                            }
                        }
                    }
                }
                // Loading markers are pushed as well, so every item received from either channel
                // produces a new emitted state.
                state.accept(outputState)
            }
        }
    }

    /**
     * Compares full pickup timestamps, not days. Against a 10:00 booking pickup, a trip at 09:30
     * on the same day counts as pre-pickup and one at 11:00 as post-pickup. A trip at exactly
     * 10:00 counts in neither, so the two counts can add up to less than the total.
     */
    private fun countMatchingTrips(
        trips: List<Trip>,
        pickUpTime: DateTimeUiModel
    ): Pair<Int, Int> {
        // Dynamic trips are judged by the start of their pickup window.
        val prePickupTrips = trips.count {
            when (it) {
                is Trip.FixedTrip -> it.pickupTime.localDate.isBefore(pickUpTime.localDate)
                is Trip.DynamicTrip -> it.pickupTimeWindow.start.localDate.isBefore(pickUpTime.localDate)
                is Trip.TravelTrip -> throw IllegalStateException()
            }
        }
        val postPickupTrips = trips.count {
            when (it) {
                is Trip.FixedTrip -> it.pickupTime.localDate.isAfter(pickUpTime.localDate)
                is Trip.DynamicTrip -> it.pickupTimeWindow.start.localDate.isAfter(pickUpTime.localDate)
                is Trip.TravelTrip -> throw IllegalStateException()
            }
        }
        return prePickupTrips to postPickupTrips
    }

    /**
     * A rejection that the use case reports as an error is carried on the success path with a
     * Failure payload. It is then shown through markSuccess with an error outcome, unlike
     * BookError, which holds thrown exceptions and is shown through markFailure.
     */
    private fun bookErrorResult(bookAlternateTripError: BookAlternateTripError) =
        BookSuccess(
            payload = BookPayloadFailure(
                error = bookAlternateTripError
            )
        )

    private fun createBookTripResult(intent: BookTripIntent): BookSuccess {
        // Reminders stay off for BUSINESS trips even when the feature flag is on.
        val isTripReminderFeatureEnabled = getTripReminderEnabledFlagKeyUseCase.isFeatureEnabled() &&
                intent.tripCategoryUiModel != TripCategoryType.BUSINESS
        // Multiplying by 60000 treats the rate as minutes: 15 gives 900000 ms and 1.5 gives 90000
        // ms, with any fraction of a millisecond dropped by toLong.
        val beforePickupInMillis =
            (getTripReminderBeforePickupTimeFlagKeyUseCase.fetchRate() * 60000).toLong()
        val walkToStationFactor = getTripReminderWalkToStationFactorFlagKeyUseCase.fetchThreshold()
        // pickUpTime is stored as epoch millis taken from the UTC-based rawDate of the chosen
        // trip.
        val configs = LocalTripReminderConfigs(
            isEnabled = isTripReminderFeatureEnabled,
            bufferTime = beforePickupInMillis,
            walkToStationFactor = walkToStationFactor,
            pickUpTime = intent.pickUpTime.rawDate.millis
        )

        return BookSuccess(
            payload = ConfigsSuccess(
                configs = configs,
            )
        )
    }

    /**
     * Config results become a success outcome carrying the reminder settings, and failure payloads
     * are routed to applyBookError.
     */
    private fun applyBookResult(
        bookTripResult: BookSuccess,
        outputState: BookAlternateTripsViewState
    ): BookAlternateTripsViewState = when (val configResult = bookTripResult.payload) {
        is ConfigsSuccess -> outputState.copy(
            bookViewState = outputState.bookViewState.markSuccess(
                outcome = AlternateTripsSuccess(
                    localTripReminderConfigs = configResult.configs,
                )
            )
        )
        is BookPayloadFailure -> applyBookError(
            configResult,
            outputState
        )
    }

    /**
     * Both error subtypes are mapped to distinct outcomes, so the screen can tell a captain who
     * left the trip apart from a generic booking error.
     */
    private fun applyBookError(
        configResult: BookPayloadFailure,
        outputState: BookAlternateTripsViewState
    ) = when (configResult.error) {
        is CaptainLeftException -> outputState.copy(
            bookViewState = outputState.bookViewState.markSuccess(
                outcome = CaptainLeftTripError(
                    bookAlternateTripError = configResult.error
                )
            )
        )
        is GenericBookAlternateTripException -> outputState.copy(
            bookViewState = outputState.bookViewState.markSuccess(
                outcome = GenericTripError(
                    bookAlternateTripError = configResult.error
                )
            )
        )
    }

    /**
     * Unlike countMatchingTrips, this accepts TravelTrip and uses its pickupTime. Dynamic trips
     * use the start of their pickup window.
     */
    fun extractTrip(selectedTrip: Trip): DateTimeUiModel {
        return when (selectedTrip) {
            is Trip.FixedTrip -> selectedTrip.pickupTime
            is Trip.DynamicTrip -> selectedTrip.pickupTimeWindow.start
            is Trip.TravelTrip -> selectedTrip.pickupTime
        }
    }

    /** [inProgress] as soon as an intent comes, then its result. */
    private fun <T : Any, R> ReceiveChannel<T>.mapToResult(inProgress: R, mapper: suspend (T) -> R): ReceiveChannel<R> =
        produce(capacity = Channel.UNLIMITED) {
            // Intents are handled one at a time, so an intent that arrives while the mapper is
            // still running waits for it to finish. With the unlimited buffer, sends here never
            // suspend.
            consumeEach {
                // The isActive checks stop anything from being emitted once the producer's scope
                // has been cancelled, including a result whose mapper was already running.
                if (isActive) send(inProgress)
                if (isActive) send(mapper(it))
            }
        }

    companion object
}
