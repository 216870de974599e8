package app.booking.alternatetrips

import alternatetrips.AlternateTripBookOutcome.AlternateTripsSuccess
import alternatetrips.AlternateTripBookOutcome.TripError.CaptainLeftTripError
import alternatetrips.AlternateTripBookOutcome.TripError.GenericTripError
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.BookError
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.BookPayload.BookPayloadFailure
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.BookPayload.ConfigsSuccess
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.BookSuccess
import app.booking.alternatetrips.BookAlternateTripsState.BookViewStatus.Idle
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState.InitializeError
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState.InitializeSuccess
import app.booking.alternatetrips.BookAlternateTripsState.InitializeScreenState.Uninitialized
import app.booking.BookAlternateTripUseCase
import app.channels.ChannelMapper
import app.usecases.CityQueryUseCase
import app.domain.usecase.FeatureFlagUseCase
import app.domain.usecase.PromoFlagUseCase
import app.domain.usecase.RateConfigUseCase
import app.domain.usecase.ThresholdConfigUseCase
import io.reactivex.Observable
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
import mapper.ServiceLocator
import org.joda.time.DateTimeZone
import trips.GetAlternateTripsUseCase
import app.ui.model.DateTimeUiModel
import app.ui.model.MappedTripDaysToTripsUiModel
import uimodel.Trip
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
) : ChannelMapper<BookAlternateTripsIntent, BookAlternateTripsState, BookAlternateTripsViewState>(
    backgroundDispatcher,
) {
    private val state: K5.b_2<BookAlternateTripsViewState> = K5.b_2.J()

    override fun getState() = state

    @ExperimentalCoroutinesApi
    @InternalCoroutinesApi
    override fun bindIntents(intents: Observable<BookAlternateTripsIntent>) {

        val initializeIntents = intents.ofType(InitializeScreenIntent::class.java)
        // Uninitialized is emitted first as the loading marker, which the loop maps to markLoading
        // before the real result arrives.
        val initializeState = initializeIntents.openSubscription().mapToResult(InitializeScreenState.Uninitialized) {
            try {
                // A missing user or city falls back to a disabled trip-categories flag with no
                // icons instead of failing initialization.
                val cityId = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id
                val cityConfig = cityId?.let { getCityConfigurationsCacheUseCase.getCity(it) }
                val tripCategoriesFeatureFlag = cityConfig?.features?.captainDonation?.let { flag ->
                    ServiceLocator.apiMapper.tripCategoryFlagMapper().map(flag)
                } ?: TripCategoriesFeatureFlagUiModel(isEnabled = false, icons = null)
                val delayInSearchResultsEnabledFlag = delayInSearchResultsEnabledFlagUseCase.isEnabled()
                val alternateTrips = getAlternateTripsUseCase.getAlternateTrips(
                    requestBookingId = it.bookingId,
                    flow = ServiceLocator.apiMapper.bookingActionMapper().map(it.bookingFlowUiModel)
                )
                val mappedTrips = alternateTrips.map {
                    ServiceLocator.apiMapper.tripMapper().map(it)
                }
                val (prePickupTripsCount, postPickupTripsCount) =
                    countMatchingTrips(mappedTrips, it.bookingPickUpTime)

                InitializeSuccess(
                    mappedTripDaysToTrips = MappedTripDaysToTripsUiModel(mappedTrips.groupBy { extractTrip(it).localDate.toLocalDate() }
                        .mapKeys {
                            DateTimeUiModel(
                                rawDate = it.key.toDateTimeAtStartOfDay(),
                                rawUtcDate = it.key.toDateTimeAtStartOfDay(DateTimeZone.UTC),
                                dateTimeFormat = "EEE"
                            )
                        }.toSortedMap(compareBy<DateTimeUiModel> { it.rawDate.millis })),
                    tripCategoriesFeatureFlag = tripCategoriesFeatureFlag,
                    delayInSearchResultEnabled = delayInSearchResultsEnabledFlag,
                    totalAlternateTripsCount = mappedTrips.size,
                    prePickupTripsCount = prePickupTripsCount,
                    postPickupTripsCount = postPickupTripsCount
                )
            } catch (exception: Exception) {
                // Any exception from the lookups, mapping or counting ends up here, including the
                // TravelTrip case in countMatchingTrips.
                InitializeError(
                    throwable = exception,
                )
            }
        }

        val bookTripIntents = intents.ofType(BookTripIntent::class.java)
        // Idle works the same way for booking and maps to a loading state.
        val bookTripState = bookTripIntents.openSubscription().mapToResult(Idle) {
            try {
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
            // This starts from a default view state; every later state is a copy of the one before
            // it, so fields not touched by a result keep their last value.
            var outputState = BookAlternateTripsViewState()

            while (isActive) {

                // Each pass takes whichever of the two result channels is ready first and folds
                // that one result into the previous state. Initialize and booking progress
                // therefore update separate fields of one accumulated view state, and the new
                // state is emitted after every result.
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
                                        delayInSearchResultEnabled = it.delayInSearchResultEnabled,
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
                // The relay receives every intermediate state, including the loading markers.
                getState().accept(outputState)
            }
        }
    }

    private fun countMatchingTrips(
        trips: List<Trip>,
        pickUpTime: DateTimeUiModel
    ): Pair<Int, Int> {
        val prePickupTrips = trips.count {
            // Any TravelTrip in the list makes this count throw IllegalStateException; inside the
            // initialize block that becomes InitializeError, so the whole screen fails rather than
            // skipping the trip.
            when (it) {
                is Trip.FixedTrip -> it.pickupTime.localDate.isBefore(pickUpTime.localDate)
                is Trip.DynamicTrip -> it.pickupTimeWindow.start.localDate.isBefore(pickUpTime.localDate)
                is Trip.TravelTrip -> throw IllegalStateException()
            }
        }
        // Trips whose pickup falls on the same local date as the booking's pickup are counted in
        // neither bucket, so pre plus post can be less than totalAlternateTripsCount. Example: 5
        // trips with 2 earlier, 1 same-day and 2 later give (2, 2).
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
     * A failed booking request is wrapped in BookSuccess on purpose: BookError is kept for
     * exceptions thrown while booking, while expected domain failures go through applyBookError
     * and reach the view as an outcome of markSuccess.
     */
    private fun bookErrorResult(bookAlternateTripError: BookAlternateTripError) =
        BookSuccess(
            payload = BookPayloadFailure(
                error = bookAlternateTripError
            )
        )

    private fun createBookTripResult(intent: BookTripIntent): BookSuccess {
        // Trip reminders are never enabled for BUSINESS trips, whatever the feature flag says.
        val isTripReminderFeatureEnabled = getTripReminderEnabledFlagKeyUseCase.isFeatureEnabled() &&
                intent.tripCategoryUiModel != TripCategoryType.BUSINESS
        // The rate is taken as minutes and turned into milliseconds; a rate of 1.5 gives 90000.
        // Fractions below one millisecond are truncated by toLong.
        val beforePickupInMillis =
            (getTripReminderBeforePickupTimeFlagKeyUseCase.fetchRate() * 60000).toLong()
        val walkToStationFactor = getTripReminderWalkToStationFactorFlagKeyUseCase.fetchThreshold()
        val configs = LocalTripReminderConfigs(
            isTripReminderFeatureEnabled = isTripReminderFeatureEnabled,
            beforePickupInMillis = beforePickupInMillis,
            walkToStationFactor = walkToStationFactor,
            pickUpTimeInMillis = intent.pickUpTime.rawDate.millis
        )

        return BookSuccess(
            payload = ConfigsSuccess(
                configs = configs,
            )
        )
    }

    /**
     * A ConfigsSuccess payload carries the reminder configuration to the view as an
     * AlternateTripsSuccess outcome. A failure payload is delegated to applyBookError.
     */
    private fun applyBookResult(
        bookTripResult: BookSuccess,
        outputState: BookAlternateTripsViewState
    ): BookAlternateTripsViewState = when (val configResult = bookTripResult.payload) {
        is BookAlternateTripsState.BookViewStatus.BookPayload.ConfigsSuccess -> outputState.copy(
            bookViewState = outputState.bookViewState.markSuccess(
                outcome = AlternateTripsSuccess(
                    localTripReminderConfig = configResult.configs,
                )
            )
        )
        is BookAlternateTripsState.BookViewStatus.BookPayload.BookPayloadFailure -> applyBookError(
            configResult,
            outputState
        )
    }

    /**
     * Both error kinds are stored through markSuccess, so the view reads them from the outcome
     * rather than from the failure message.
     */
    private fun applyBookError(
        configResult: BookPayloadFailure,
        outputState: BookAlternateTripsViewState
    ) = when (configResult.error) {
        is CaptainLeftException -> outputState.copy(
            bookViewState = outputState.bookViewState.markSuccess(
                outcome = CaptainLeftTripError(
                    exception = configResult.error
                )
            )
        )
        is GenericBookAlternateTripException -> outputState.copy(
            bookViewState = outputState.bookViewState.markSuccess(
                outcome = GenericTripError(
                    exception = configResult.error
                )
            )
        )
    }

    /**
     * Returns the pickup time used for day grouping. For a DynamicTrip that is the start of its
     * pickup window.
     */
    fun extractTrip(selectedTrip: Trip): DateTimeUiModel {
        return when (selectedTrip) {
            is Trip.FixedTrip -> selectedTrip.pickupTime
            is Trip.DynamicTrip -> selectedTrip.pickupTimeWindow.start
            is Trip.TravelTrip -> selectedTrip.pickupTime
        }
    }

    companion object
}
