/*
 * Turns search screen intents into one stream of SearchTripsViewState. bind splits the intents by
 * type into four processors: feature flags, trip pages by date, subscribing to a fully booked
 * trip, and requesting a trip at a chosen time. The search, subscribe and request processors catch
 * their failures as Error outcomes. A single loop selects the next ready outcome from any
 * processor, folds it into a copy of the state and pushes that copy to stateSubject. The
 * pagination limit, recommended trips flag and search radius are each read lazily once and shared
 * by every page and by the flags payload.
 */
package searchtrips

import app.booking.RunSearchUseCase
import app.channels.ChannelMapper
import app.domain.usecase.FeatureFlagTypeUseCase
import app.domain.usecase.MaxRadiusUseCase
import app.domain.usecase.PromoFlagUseCase
import app.domain.usecase.SearchAdvancedUseCase
import app.domain.usecase.SearchListUseCase
import app.domain.usecase.TripFlagUseCase
import app.experiment.SearchRadiusExperiment
import app.maps2.RemoteFeatureFlag
import app.mapper4.ServiceLocator
import app.model2.DateTimeItem
import app.model2.RequestTripResponseItem
import app.model2.SearchTripsResponse
import app.model2.TravelMode
import app.place.SelectedPlaceUiModel
import app.rx.openSubscription
import app.state.Named
import app.trips.search.GetFeatureFlagsViewState
import app.trips.search.RequestTripViewState
import app.trips.search.SearchTripsOutcome.GetFeatureFlags
import app.trips.search.SearchTripsOutcome.RecommendationsOutcome.RecommendedTripsOutcome
import app.trips.search.SearchTripsOutcome.RecommendationsOutcome.TripResponseOutcome
import app.trips.search.SearchTripsOutcome.RequestTripOutcome
import app.trips.search.SearchTripsOutcome.TripPositionOutcome
import app.trips.search.SearchTripsViewState
import app.trips.search.SubscribeTripViewState
import app.trips.search.TripsResult
import app.trips.search.failure
import app.trips.search.success
import app.trips.search.toFailure
import app.trips.search.toIdle
import app.trips.search.toLoading
import app.trips.search.toSuccess
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SearchRadiusExperimentUiModel
import app.ui.model.SearchTripsResponseUiModel
import app.ui.model.Trip
import app.ui.model.TripCategoriesFeatureFlagUiModel
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import feature.toggle.RemoteFeatureToggle
import io.galvito.presentation.features.booking.search.SearchTripsIntent
import io.galvito.presentation.features.booking.search.SearchTripsIntent.SearchTripsByDateIntent.GetTripsFirstPageByDateIntent
import io.galvito.presentation.features.booking.search.SearchTripsIntent.SearchTripsByDateIntent.PaginateTripsByDateIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import retrofit2.HttpException
import app.model2.Trip as TripItem

/**
 * View model of the search results screen: loads the search flags, the first and later pages of
 * trips for the chosen day, subscribes to fully booked trips and requests a line or a time, and
 * folds every outcome into one SearchTripsViewState.
 */
class SearchTripsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val searchTripsByDateUseCase: SearchAdvancedUseCase,
    private val subscribeTripUseCase: RunSearchUseCase,
    private val requestTripUseCase: SearchListUseCase,
    private val getLeanPeakPricingFeatureFlagUseCase: FeatureFlagTypeUseCase,
    private val showDrivingAsWalkingFeatureFlagUseCase: TripFlagUseCase,
    private val delayInSearchResultsEnabledFlagUseCase: PromoFlagUseCase,
    private val getSearchRadiusExperimentUseCase: SearchRadiusExperiment,
    private val getMarketplaceSearchResultsPaginationLimitUseCase: MaxRadiusUseCase,
    private val getMarketplaceIsRecommendedTripsFlagEnabledUseCase: RemoteFeatureToggle,
    private val getNewMapStyleFlagEnabledUseCase: RemoteFeatureFlag,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay gives each new subscriber the latest state; before the first outcome it
     * holds none.
     */
    override val stateSubject: BehaviorRelay<SearchTripsViewState> = BehaviorRelay.create()

    // Read once and kept for the life of the view model, so every page uses the same limit.
    private val paginationLimit by lazy { getMarketplaceSearchResultsPaginationLimitUseCase.getMaxRadius() }

    /**
     * Read once, the first time a page result is folded, and then put into every
     * TripsResult.Success.
     */
    private val isRecommendedTripsEnabled by lazy { getMarketplaceIsRecommendedTripsFlagEnabledUseCase.isEnabled() }

    /**
     * May be null. The same value goes to every search request and to the flags payload, so the
     * radius shown matches the one searched.
     */
    private val searchRadius by lazy { getSearchRadiusExperimentUseCase.getSearchRadiusExperiment() }

    override fun bind(intents: Observable<out Named>) {
        // Each GetFeatureFlagsIntent produces one GetFeatureFlags outcome from fetchFeatureFlags.
        val featureFlagsProcessor = mapToResult(intents
            .ofType(SearchTripsIntent.GetFeatureFlagsIntent::class.java)
            .openSubscription()) { fetchFeatureFlags() }

        // A newer search drops the page still loading for an older day or time.
        val searchTripsProcessor = switchMapToMultipleResults(intents
            .ofType(SearchTripsIntent.SearchTripsByDateIntent::class.java)
            .openSubscription()) { intent, emitter ->
            when (intent) {
                is GetTripsFirstPageByDateIntent -> {
                    // Each intent yields two outcomes: Loading first, so the screen shows
                    // progress, then the page's Success or Error.
                    emitter.emit(RecommendedTripsOutcome.Loading)
                    emitter.emit(fetchFirstPage(intent))
                }
                is PaginateTripsByDateIntent -> {
                    // Later pages use their own loading state, so the first page's view state
                    // stays as it was while more trips load.
                    emitter.emit(TripResponseOutcome.Loading)
                    emitter.emit(fetchNextPage(intent))
                }
            }
        }

        val subscribeTripProcessor = mapToResult(intents
            .ofType(SearchTripsIntent.SubscribeTripIntent::class.java)
            .openSubscription()) { intent ->
            intent as SearchTripsIntent.SubscribeTripIntent
            try {
                // Subscribes by trip id and pickup station id within the search session. Success
                // carries the trip and its list position so the loop can mark that row.
                subscribeTripUseCase.search(intent.trip.id, intent.trip.pickupStation.id, intent.searchSessionId)
                TripPositionOutcome.Success(intent.trip, intent.position)
            } catch (e: Exception) {
                // The failure is logged with the intent and returned as an Error outcome instead
                // of being thrown.
                logException(args = intent, throwable = e)
                TripPositionOutcome.Error(e)
            }
        }

        // RequestTripLoading is handed to mapToResult along with the mapper, and the loop folds it
        // into the request's loading state.
        val requestTripProcessor = mapToResult(intents
            .ofType(SearchTripsIntent.RequestTripIntent::class.java)
            .openSubscription(), RequestTripOutcome.RequestTripLoading) { intent ->
            intent as SearchTripsIntent.RequestTripIntent
            try {
                // A null selectedDate means today in the default zone, so hour 7 and minute 30
                // give 07:30:00.000 today. An hour or minute out of range makes Joda throw, and
                // the catch below handles it.
                val requestedTime = (intent.selectedDate ?: DateTime.now())
                    .withTime(intent.selectedHour, intent.selectedMinute, 0, 0)
                // The request gets the local time and the same instant in UTC, so 07:30 at +02:00
                // is also sent as 05:30Z. A reply of another type fails the cast and becomes an
                // Error.
                val response = requestTripUseCase(
                    ServiceLocator.displayModeMapper.toDomain(intent.type),
                    ServiceLocator.selectedPlaceMapper.toDomain(intent.pickUpLocation),
                    ServiceLocator.selectedPlaceMapper.toDomain(intent.dropOffLocation),
                    DateTimeItem(requestedTime, requestedTime.toDateTime(DateTimeZone.UTC))
                ) as RequestTripResponseItem
                // The line position and requested time travel with the request id, so the screen
                // can tell which row and time it asked for.
                RequestTripOutcome.Success(intent.requestedLinePosition, requestedTime, response.requestId)
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                RequestTripOutcome.Error(e)
            }
        }

        // Runs until the view model's coroutine scope is cancelled.
        launch {
            // Only this coroutine reads and writes the state, one outcome at a time.
            var state = SearchTripsViewState()
            while (isActive) {
                // select waits for whichever processor has an outcome first. When several are
                // ready at once, the clause listed first wins, so flags come before pages, then
                // subscriptions, then requests.
                state = select {
                    featureFlagsProcessor.onReceive {
                        it as GetFeatureFlags
                        // Only the flags view state changes, and the payload copies the outcome
                        // field by field.
                        state.copy(getFeatureFlagsViewState = state.getFeatureFlagsViewState.toSuccess(
                            GetFeatureFlagsViewState.FeatureFlagsPayload(
                                it.showAroundInFixedTrips,
                                it.showAroundInDynamicTrips,
                                it.tripCategoriesFeatureFlag,
                                it.leanPeakPricingFeatureFlag,
                                it.showDrivingAsWalkingEnabled,
                                it.showDelayComponent,
                                it.searchRadiusExperiment,
                                it.isNewMapFlagEnabled,
                            )))
                    }
                    // Recommended trips kept from a first page are reused by every later page
                    // result until the next first page replaces them.
                    searchTripsProcessor.onReceive {
                        // A 404 HttpException gives Failure(404), while any other exception, such
                        // as an IOException, gives Failure(null). For first-page results the
                        // pagination state returns to idle either way.
                        when (it) {
                            is RecommendedTripsOutcome.Loading -> state.copy(
                                getTripsFirstPageByDateViewState = state.getTripsFirstPageByDateViewState.toLoading())
                            // A new first page replaces the held result and resets pagination.
                            is RecommendedTripsOutcome.Success -> state.copy(
                                latestSearchResult = it.response,
                                latestRecommendedTrips = it.recommendedTrips,
                                getTripsFirstPageByDateViewState = state.getTripsFirstPageByDateViewState.toSuccess(
                                    TripsResult.Success(it.response, it.recommendedTrips, it.noResultsForSelectedTime,
                                        paginationLimit, isRecommendedTripsEnabled)),
                                paginateTripsByDateViewState = state.paginateTripsByDateViewState.toIdle())
                            // The failure travels as the result, with the HTTP code when there is one.
                            is RecommendedTripsOutcome.Error -> state.copy(
                                latestSearchResult = null,
                                getTripsFirstPageByDateViewState = state.getTripsFirstPageByDateViewState.toSuccess(
                                    TripsResult.Failure((it.throwable as? HttpException)?.code())),
                                paginateTripsByDateViewState = state.paginateTripsByDateViewState.toIdle())
                            is TripResponseOutcome.Loading -> state.copy(
                                paginateTripsByDateViewState = state.paginateTripsByDateViewState.toLoading())
                            // Holds only the newest page; the screen appends its trips to the list.
                            is TripResponseOutcome.Success -> state.copy(
                                latestSearchResult = it.response,
                                paginateTripsByDateViewState = state.paginateTripsByDateViewState.toSuccess(
                                    TripsResult.Success(it.response, state.latestRecommendedTrips, false,
                                        paginationLimit, isRecommendedTripsEnabled)))
                            is TripResponseOutcome.Error -> state.copy(
                                paginateTripsByDateViewState = state.paginateTripsByDateViewState.toSuccess(
                                    TripsResult.Failure((it.throwable as? HttpException)?.code())))
                            else -> state
                        }
                    }
                    // A failed subscription shows getErrorMessage's text, or an empty string when
                    // it gives none.
                    subscribeTripProcessor.onReceive {
                        when (it) {
                            is TripPositionOutcome.Success -> {
                                // The trip held by the list changes in place, so a redraw shows it
                                // as subscribed.
                                it.trip.fullyBookedScreenStatus = Trip.NotifyScreenStatus.SHOW_NOTIFY_SUCCESS_VIEW
                                state.copy(subscribeTripViewState = state.subscribeTripViewState.success(
                                    SubscribeTripViewState.SubscribeTripPayload(it.trip, it.position)))
                            }
                            is TripPositionOutcome.Error -> state.copy(subscribeTripViewState =
                                state.subscribeTripViewState.failure(getErrorMessage(it.throwable).orEmpty()))
                            else -> state
                        }
                    }
                    // Unlike subscription failures, a request failure passes getErrorMessage's
                    // result to toFailure as it is, null included.
                    requestTripProcessor.onReceive {
                        when (it) {
                            is RequestTripOutcome.RequestTripLoading -> state.copy(
                                requestTripViewState = state.requestTripViewState.toLoading())
                            is RequestTripOutcome.Success -> state.copy(
                                requestTripViewState = state.requestTripViewState.toSuccess(
                                    RequestTripViewState.RequestTripPayload(it.requestedLinePosition, it.selectedTime, it.requestId!!)))
                            is RequestTripOutcome.Error -> state.copy(
                                requestTripViewState = state.requestTripViewState.toFailure(getErrorMessage(it.throwable)))
                            else -> state
                        }
                    }
                }
                // Runs after every outcome, including those the else branches ignore, so an
                // unchanged state can be pushed again.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * Builds the flags once per GetFeatureFlagsIntent from the cached user's city configuration
     * and the remote flag use cases.
     */
    private suspend fun fetchFeatureFlags(): GetFeatureFlags {
        // Without a cached user or city the city-based flags are off.
        val cityId = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id
        // A missing user, city id or city configuration leaves features null.
        val features = cityId?.let { getCityConfigurationsCacheUseCase.getCity(it) }?.features
        // The ETA options count only when aroundOnETAs is on. A value of true with trip types
        // [FIXED] shows around times for fixed trips only. A value of false hides both, whatever
        // types are listed.
        val aroundOnEtas = features?.aroundOnETAs?.takeIf { it.value }?.options?.tripTypes.orEmpty()
        // Without a city, trip categories default to TripCategoriesFeatureFlagUiModel(false,
        // null); the flags not tied to the city are read regardless.
        return GetFeatureFlags(
            showAroundInFixedTrips = aroundOnEtas.contains(TripItem.TripType.FIXED),
            showAroundInDynamicTrips = aroundOnEtas.contains(TripItem.TripType.DYNAMIC),
            tripCategoriesFeatureFlag = features?.showTripCategories
                ?.let { ServiceLocator.tripCategoriesFeatureFlagMapper.toModel(it) }
                ?: TripCategoriesFeatureFlagUiModel(false, null),
            leanPeakPricingFeatureFlag = ServiceLocator.experimentVariantMapper.toApi(getLeanPeakPricingFeatureFlagUseCase.getFlagType()),
            showDrivingAsWalkingEnabled = showDrivingAsWalkingFeatureFlagUseCase.isEnabled(),
            showDelayComponent = delayInSearchResultsEnabledFlagUseCase.isEnabled(),
            searchRadiusExperiment = searchRadius?.let { SearchRadiusExperimentUiModel(it.firstRadius, it.secondRadius) },
            isNewMapFlagEnabled = getNewMapStyleFlagEnabledUseCase.isEnabled(),
        )
    }

    /**
     * Searches with no offset and reports whether the chosen time range came back empty.
     */
    private suspend fun fetchFirstPage(intent: GetTripsFirstPageByDateIntent): RecommendedTripsOutcome {
        return try {
            val response = searchTripsByDate(intent.pickUpLocation, intent.dropOffLocation, intent.searchSessionId,
                intent.date, intent.userCurrentLocation, intent.startTime, null)
            // A chosen time range with no trip in any group that overlaps it has no results.
            val selectedRange = intent.startTime?.let { start -> intent.endTime?.let { end -> Interval(start.rawDate, end.rawDate) } }
            // For example, a range of 10:00–12:00 gives true against a 08:00–09:00 group with one
            // trip and a 11:00–13:00 group with none. Joda treats abutting intervals as not
            // overlapping, so a 09:00–10:00 group never counts for 10:00–12:00. Without both a
            // start and an end time the result is false. An end before the start makes Interval
            // throw, and the catch turns that into an Error.
            val noResultsForSelectedTime = selectedRange != null && response.result.timeGroupedTripsMap
                .none { (interval, trips) -> trips.isNotEmpty() && interval.overlaps(selectedRange) }
            // The recommended list is always empty here, and the loop stores it as
            // latestRecommendedTrips.
            RecommendedTripsOutcome.Success(response, emptyList(), noResultsForSelectedTime)
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            RecommendedTripsOutcome.Error(e)
        }
    }

    /**
     * Loads the page at the intent's offset; the loop reports noResultsForSelectedTime as false
     * for these pages.
     */
    private suspend fun fetchNextPage(intent: PaginateTripsByDateIntent): TripResponseOutcome {
        return try {
            TripResponseOutcome.Success(searchTripsByDate(intent.pickUpLocation, intent.dropOffLocation, intent.searchSessionId,
                intent.date, intent.userCurrentLocation, intent.startTime, intent.offset))
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            TripResponseOutcome.Error(e)
        }
    }

    /**
     * Shared by first and later pages, so every request uses the same page size, radius and travel
     * mode rule.
     */
    private suspend fun searchTripsByDate(
        pickUpLocation: SelectedPlaceUiModel,
        dropOffLocation: SelectedPlaceUiModel,
        searchSessionId: String?,
        date: DateTimeUiModel,
        userCurrentLocation: LocationUiModel?,
        startTime: DateTimeUiModel?,
        offset: String?,
    ): SearchTripsResponseUiModel {
        // Driving to a station is searched as walking when the flag is on.
        val forcedTravelMode = if (showDrivingAsWalkingFeatureFlagUseCase.isEnabled()) TravelMode.WALKING else null
        // The arguments go by position: pickup, drop-off, a null, offset, session, page size,
        // date, optional start time, forced travel mode, optional current location and radius.
        val response = searchTripsByDateUseCase(
            ServiceLocator.selectedPlaceMapper.toDomain(pickUpLocation),
            ServiceLocator.selectedPlaceMapper.toDomain(dropOffLocation),
            null,
            offset,
            searchSessionId,
            paginationLimit,
            ServiceLocator.dateFormatMapper.toData(date),
            startTime?.let { ServiceLocator.dateFormatMapper.toData(it) },
            forcedTravelMode,
            userCurrentLocation?.let { ServiceLocator.coordinatesMapper.toDomain(it) },
            searchRadius,
        )
        // A reply of another type fails the cast; the exception reaches the caller's catch and
        // becomes an Error outcome.
        return ServiceLocator.listingMapper.toModel(response as SearchTripsResponse)
    }
}
