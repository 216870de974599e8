/*
 * Turns a stream of search-screen intents into a stream of SearchTripsViewState values. Each of
 * four intent kinds is split into its own channel, which calls the matching use cases and yields
 * SearchTripsResult objects. One coroutine selects over the four channels and folds each result
 * into an immutable state copy. It pushes every new state to stateRelay. Search results are kept
 * as trip lists keyed by Interval. Fetching the first page and merging later pages both add empty
 * intervals and combine lists. Several experiment and flag values are read lazily once and reused
 * by every search.
 */
package app.trips.search

import K5.b_2
import base.BaseViewModel
import booking.DelayInSearchResultsEnabledFlagUseCase
import booking.GetLeanPeakPricingFeatureFlagUseCase
import booking.GetMarketplaceSearchResultsPaginationLimitUseCase
import booking.GetRecommendedTripsUseCase
import booking.GetSelectedDateTimeUseCase
import booking.RequestTripUseCase
import booking.SearchTripsByDateUseCase
import booking.ShowDrivingAsWalkingFeatureFlagUseCase
import cities.GetCityConfigurationsCacheUseCase
import entities.PricingEntity
import entities.RecommendedTripsEntity
import entities.TravelModeEntity
import experiments.GetSearchRadiusExperimentUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.search.SearchTripsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select
import mappers.Mappers
import mapstyle.GetNewMapStyleFlagEnabledUseCase
import marketplace.GetMarketplaceIsRecommendedTripsFlagEnabledUseCase
import models.CalendarDate
import models.SearchRadius
import models.SearchResults
import models.TimeFilter
import models.Trip
import models.TripCategoriesFeatureFlag
import models.TripCategory
import models.TripsByDate
import models.toInterval
import org.joda.time.Interval
import places.Place
import retrofit2.HttpException
import subscriptions.SubscribeTripUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase

/**
 * The use cases are injected through the constructor, and backgroundDispatcher is handed straight
 * to BaseViewModel. The lazy properties below use the use cases once and then keep the result,
 * while the showDrivingAsWalking flag is read again on every search call.
 */
class SearchTripsViewModel(backgroundDispatcher: CoroutineDispatcher,
                           private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
                           private val searchTripsByDateUseCase: SearchTripsByDateUseCase,
                           private val getRecommendedTripsUseCase: GetRecommendedTripsUseCase,
                           private val UUIDGeneratorWrapper: UuidGeneratorWrapper,
                           private val subscribeTripUseCase: SubscribeTripUseCase,
                           private val requestTripUseCase: RequestTripUseCase,
                           private val getSelectedDateTimeUseCase: GetSelectedDateTimeUseCase,
                           private val getCityConfigurationsCacheUseCase: GetCityConfigurationsCacheUseCase,
                           private val getLeanPeakPricingFeatureFlagUseCase: GetLeanPeakPricingFeatureFlagUseCase,
                           private val delayInSearchResultsEnabledFlagUseCase: DelayInSearchResultsEnabledFlagUseCase,
                           private val showDrivingAsWalkingFeatureFlagUseCase: ShowDrivingAsWalkingFeatureFlagUseCase,
                           private val getSearchRadiusExperimentUseCase: GetSearchRadiusExperimentUseCase,
                           private val getMarketplaceSearchResultsPaginationLimitUseCase: GetMarketplaceSearchResultsPaginationLimitUseCase,
                           private val getMarketplaceIsRecommendedTripsFlagEnabledUseCase: GetMarketplaceIsRecommendedTripsFlagEnabledUseCase,
                           private val getNewMapStyleFlagEnabledUseCase: GetNewMapStyleFlagEnabledUseCase) : BaseViewModel<SearchTripsViewState>(backgroundDispatcher) {

    // This is the single outlet for states. viewStates returns this same instance, and the loop in
    // processIntents feeds it through accept.
    private val stateRelay = b_2.J<SearchTripsViewState>()

    // Kotlin's lazy calls execute only on first access and caches the value, even if it is null,
    // for the ViewModel's lifetime. The value is nullable: fetchFeatureFlagsChannel maps it to a
    // SearchRadius, and both search calls pass it through as is.
    private val searchRadius by lazy { getSearchRadiusExperimentUseCase.execute() }

    // This is the page size sent to both search use cases. It also drives hasFewerTripsThanLimit
    // and is copied into every TripsLoadState.Loaded, so all of these see the same number.
    private val paginationLimit by lazy { getMarketplaceSearchResultsPaginationLimitUseCase.execute() }

    // It chooses whether fetchFirstPageTrips also fetches recommended trips in parallel, and it is
    // copied into each Loaded state.
    private val isRecommendedTripsEnabled by lazy { getMarketplaceIsRecommendedTripsFlagEnabledUseCase.execute() }

    // It is read once and reported as the newMapStyle field of each FeatureFlags result.
    private val newMapStyleFlagEnabled by lazy { getNewMapStyleFlagEnabledUseCase.execute() }

    // The loop in processIntents calls this method, so whatever it returns is the object that
    // receives every state.
    override fun viewStates(): b_2<SearchTripsViewState> {
        return stateRelay
    }

    // Each call opens four new subscriptions on the intent stream and launches its own loop
    // starting from a default state. Calling it twice gives two independent loops that write to
    // the same relay.
    override fun processIntents(intents: Observable<SearchTripsIntent>) {

        val fetchFeatureFlags = intents.fetchFeatureFlagsChannel()

        val searchTrips = intents.searchTripsChannel()

        val subscribeTrip = intents.subscribeTripChannel()

        val requestTrip = intents.requestTripChannel()

        launch {

            // This state is local to the coroutine and only reassigned inside the select clauses,
            // so results are folded one at a time and in the order they were received.
            var state = SearchTripsViewState()

            while (isActive) {
                // select takes whichever channel has a result ready first, so results from
                // different intent kinds interleave in arrival order rather than in the order the
                // intents were sent.
                select<Unit> {

                    fetchFeatureFlags.onReceive { result ->
                        state = applyFeatureFlags(state, result)
                    }

                    searchTrips.onReceive { result ->
                        state = state.applySearchTripsState(result)
                    }

                    subscribeTrip.onReceive { result ->
                        state = state.applySubscribeTripState(result)
                    }

                    requestTrip.onReceive { result ->
                        state = state.applyRequestTripState(result)
                    }

                }

                // A state is emitted after every single result, including Loading and InProgress
                // ones, so the view sees each intermediate step.
                viewStates().accept(state)
            }

        }
    }

    // It builds the flags from the cached user's city configuration plus standalone use cases.
    // With no cached user or no city id, both pricing flags are false and trip categories fall
    // back to disabled with no config.
    private fun Observable<SearchTripsIntent>.fetchFeatureFlagsChannel(): ReceiveChannel<SearchTripsResult.FeatureFlags> {
        return ofType(SearchTripsIntent.GetFeatureFlagsIntent::class.java)
            .openSubscription()
            .mapToResult {

                val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()

                val cityId = user?.city?.id

                val city = cityId?.let { getCityConfigurationsCacheUseCase.execute(cityId) }

                val cityInfo = city?.configurations

                // `&&` short-circuits, so details is only dereferenced when pricing is enabled,
                // and `!!` then requires it to be non-null. For example, enabled pricing with
                // types [FIXED] gives fixedFlag true and dynamicFlag false, and disabled pricing
                // gives false for both.
                val fixedFlag = cityInfo?.pricing?.let {
                    it.enabled && it.details!!.types.contains(PricingEntity.Type.FIXED)
                } ?: false

                val dynamicFlag = cityInfo?.pricing?.let {
                    it.enabled && it.details!!.types.contains(PricingEntity.Type.DYNAMIC)
                } ?: false

                val displayTripCategoriesFeatureFlag =
                    cityInfo?.tripCategories?.let { Mappers.tripCategoriesMapper.toDomain(it) }
                        ?: TripCategoriesFeatureFlag(false, null)

                val leanPeakPricingFeatureFlag =
                    Mappers.leanPeakPricingMapper.toDomain(getLeanPeakPricingFeatureFlagUseCase.execute())

                val drivingAsWalking = showDrivingAsWalkingFeatureFlagUseCase.isEnabled()

                val delayInSearchResults = delayInSearchResultsEnabledFlagUseCase.isEnabled()

                // It copies only the two radii out of the experiment value, and stays null when
                // the experiment returned null.
                val radius = searchRadius?.let { SearchRadius(it.pickupRadius, it.dropoffRadius) }

                SearchTripsResult.FeatureFlags(fixedFlag = fixedFlag,
                    dynamicFlag = dynamicFlag,
                    displayTripCategoriesFeatureFlag = displayTripCategoriesFeatureFlag,
                    leanPeakPricingFeatureFlag = leanPeakPricingFeatureFlag,
                    showDrivingAsWalking = drivingAsWalking,
                    delayInSearchResults = delayInSearchResults,
                    searchRadius = radius,
                    newMapStyle = newMapStyleFlagEnabled)
        }
    }

    // It copies the result fields into FeatureFlagsState.Loaded by position, so the argument order
    // must match that constructor. The other parts of the state are left untouched.
    private fun applyFeatureFlags(m: SearchTripsViewState, a: SearchTripsResult.FeatureFlags) =
        m.copy(featureFlagsViewState = m.featureFlagsViewState.withFeatureFlags(FeatureFlagsState.Loaded(
            a.fixedFlag,
            a.dynamicFlag,
            a.displayTripCategoriesFeatureFlag,
            a.leanPeakPricingFeatureFlag,
            a.showDrivingAsWalking,
            a.delayInSearchResults,
            a.searchRadius,
            a.newMapStyle
            )))

    // InProgress is handed to mapToResult as its first argument. Every exception in the block is
    // turned into a Failure, including a missing cached user hitting `!!`, so no error leaves this
    // channel as a throw.
    private fun Observable<SearchTripsIntent>.requestTripChannel(): ReceiveChannel<SearchTripsResult.RequestTrip> {
        return ofType(SearchTripsIntent.RequestTripIntent::class.java)
            .openSubscription()
            .mapToResult(SearchTripsResult.RequestTrip.InProgress) { intent ->
                try {
                    val routeId = Mappers.routeMapper.toEntity(intent.route)

                    val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()

                    // A cached user is required here. The city's timezoneOffset is passed with the
                    // date, time window and route into the use case that resolves the concrete
                    // date and time.
                    val from = user!!.city.timezoneOffset

                    val selectedDateTime = getSelectedDateTimeUseCase.execute(intent.date,
                        intent.fromTime,
                        intent.toTime,
                        routeId,
                        from)

                    val fromLatlng = Mappers.placeMapper.toEntity(intent.pickUpLocation)

                    val toLatlng = Mappers.placeMapper.toEntity(intent.dropOffLocation)

                    val requestTrip = requestTripUseCase.execute(routeId,
                        fromLatlng,
                        toLatlng,
                        selectedDateTime)

                    // Success carries the hour of the resolved date and time and the use case's
                    // requestedAt value, both of which the reducer copies into
                    // RequestTripState.Requested.
                    SearchTripsResult.RequestTrip.Success(intent.tripId, selectedDateTime.hourOfDay, requestTrip.requestedAt)
                } catch (e: Exception) {
                    SearchTripsResult.RequestTrip.Failure(e)
                }
            }
    }

    // Each branch swaps in a new requestTripState and leaves the rest of the view state as it was.
    private fun SearchTripsViewState.applyRequestTripState(b: SearchTripsResult.RequestTrip) = when (b) {

        is SearchTripsResult.RequestTrip.InProgress -> copy(requestTripState = requestTripState.requestTripLoading())

        is SearchTripsResult.RequestTrip.Success -> {
            // tripId is nullable on the result but required here, so a null would throw inside the
            // select loop rather than in the channel's try block.
            copy(requestTripState = requestTripState.requestTripSucceeded(
                RequestTripState.Requested(b.hourOfDay, b.requestedAt, b.tripId!!)))
        }

        is SearchTripsResult.RequestTrip.Failure -> {
            copy(requestTripState = requestTripState.requestTripFailed())
        }
    }

    // One intent can produce two results, emitted in order: a Loading marker, then the outcome.
    // Intent subtypes other than first page and paginate produce nothing.
    private fun Observable<SearchTripsIntent>.searchTripsChannel(): ReceiveChannel<SearchTripsResult.SearchTripsByDate> {
        return ofType(SearchTripsIntent.SearchTripsByDateIntent::class.java)
            .openSubscription()
            .mapToMultipleResults { intent, result ->
                when (intent) {
                    is SearchTripsIntent.SearchTripsByDateIntent.GetTripsFirstPageByDateIntent -> {
                        result.emit(SearchTripsResult.SearchTripsByDate.FirstPage.Loading)
                        result.emit(fetchFirstPageTrips(intent))
                    }
                    is SearchTripsIntent.SearchTripsByDateIntent.PaginateTripsByDateIntent -> {
                        result.emit(SearchTripsResult.SearchTripsByDate.NextPage.Loading)
                        result.emit(paginateTrips(intent))
                    }
                    else -> Unit
                }
            }
    }

    // A first page replaces the stored results and resets pagination, while a next page merges
    // into the stored results. In both cases a failure keeps only the HTTP status code, or null
    // when the error is not an HttpException.
    private fun SearchTripsViewState.applySearchTripsState(c: SearchTripsResult.SearchTripsByDate) =
        when (c) {
            is SearchTripsResult.SearchTripsByDate.FirstPage -> when (c) {
                is SearchTripsResult.SearchTripsByDate.FirstPage.Loading ->
                    copy(firstPageState = firstPageState.firstPageLoading())

                is SearchTripsResult.SearchTripsByDate.FirstPage.Success ->
                    copy(tripsPerInterval = c.trips,
                        recommendedTrips = c.recommendedTrips,
                        firstPageState = firstPageState.firstPageResult(TripsLoadState.Loaded(c.trips,
                            c.recommendedTrips,
                            c.isSelectedDateEmpty,
                            paginationLimit,
                            isRecommendedTripsEnabled)),
                        paginationState = paginationState.paginationReset())

                is SearchTripsResult.SearchTripsByDate.FirstPage.Failure ->
                    copy(tripsPerInterval = null,
                        firstPageState = firstPageState.firstPageResult(
                            TripsLoadState.Failed((c.error as? HttpException)?.code())),
                        paginationState = paginationState.paginationReset())
            }

            is SearchTripsResult.SearchTripsByDate.NextPage -> when (c) {
                is SearchTripsResult.SearchTripsByDate.NextPage.Loading ->
                    copy(paginationState = paginationState.paginationLoading())

                is SearchTripsResult.SearchTripsByDate.NextPage.Success -> {
                    val newTrips = c.trips
                    // The stored results must already exist, meaning a first page loaded
                    // successfully and no first page failure has since cleared them, or `!!`
                    // throws.
                    val currentTripsPerInterval = tripsPerInterval!!.tripsByDate.tripsPerInterval
                    val newTripsPerInterval = newTrips.tripsByDate.tripsPerInterval
                    val lastInterval = currentTripsPerInterval.keys.lastOrNull()
                    val firstNewInterval = newTripsPerInterval.keys.firstOrNull()
                    // Interval bridging the end of the loaded page and the start of the new one
                    val gapIntervals = if (lastInterval != null && firstNewInterval != null
                        && lastInterval.k(firstNewInterval) != null && lastInterval.h(firstNewInterval)) {
                        setOf(Interval(lastInterval.e(), firstNewInterval.f()))
                    } else {
                        emptySet()
                    }
                    // Set plus and associateWith keep insertion order: current keys, then the
                    // bridging interval, then the new keys. Lists for a shared key are
                    // concatenated and deduplicated with equals. For example, current {A:[t1,t2]}
                    // plus new {A:[t2,t3], B:[t4]} gives {A:[t1,t2,t3], B:[t4]}. A key found in
                    // neither map gets an empty list.
                    var mergedTrips: Map<Interval, List<Trip>> =
                        (currentTripsPerInterval.keys + gapIntervals + newTripsPerInterval.keys).associateWith { interval ->
                            ((currentTripsPerInterval[interval] ?: emptyList()) +
                                (newTripsPerInterval[interval] ?: emptyList())).distinct()
                        }
                    // Because of the insertion order above, this is normally the last new
                    // interval. When the new page has no intervals, it is the bridging interval or
                    // the last current one instead.
                    val lastIntervalEnd = mergedTrips.keys.lastOrNull()?.e()
                    val rangeEnd = newTrips.tripsByDate.rangeEnd.nextDay().toDateTime()
                    // Pads the remaining range with an empty interval when fewer trips than a page came back
                    if (lastIntervalEnd != null && lastIntervalEnd.a(rangeEnd) < 0
                        && hasFewerTripsThanLimit(newTripsPerInterval)) {
                        mergedTrips = mergedTrips.toMutableMap().apply {
                            put(Interval(lastIntervalEnd, rangeEnd), emptyList())
                        }
                    }
                    // The merged map is paired with the new page's info, pageToken and rangeEnd,
                    // so the next paginate request continues from the latest token.
                    // recommendedTrips is kept from the first page, and isSelectedDateEmpty is
                    // always false for pages after the first.
                    val mergedState = SearchResults(newTrips.info,
                        TripsByDate(mergedTrips, newTrips.tripsByDate.pageToken, newTrips.tripsByDate.rangeEnd))
                    copy(tripsPerInterval = mergedState,
                        paginationState = paginationState.paginationResult(TripsLoadState.Loaded(mergedState,
                            recommendedTrips,
                            false,
                            paginationLimit,
                            isRecommendedTripsEnabled)))
                }

                is SearchTripsResult.SearchTripsByDate.NextPage.Failure ->
                    copy(paginationState = paginationState.paginationResult(
                        TripsLoadState.Failed((c.error as? HttpException)?.code())))
            }
        }

    // The trip, route and session ids go to the use case. The trip and its list position are
    // echoed back on success, so the view can find the row again.
    private fun Observable<SearchTripsIntent>.subscribeTripChannel(): ReceiveChannel<SearchTripsResult.SubscribeTrip> {
        return ofType(SearchTripsIntent.SubscribeTripIntent::class.java)
            .openSubscription()
            .mapToResult {
                try {
                    subscribeTripUseCase.execute(it.trip.id, it.trip.route.id, it.sessionId)
                    SearchTripsResult.SubscribeTrip.Success(it.trip, it.listPosition)
                } catch (e: Exception) {
                    // The error is reported here as well as being returned inside Failure, where
                    // the reducer maps it for the view.
                    dispatchError(intent = it, error = e)
                    SearchTripsResult.SubscribeTrip.Failure(e)
                }
            }
    }

    // Only the subscribe sub-state changes; trip lists are not replaced.
    private fun SearchTripsViewState.applySubscribeTripState(d: SearchTripsResult.SubscribeTrip) =
        when (d) {
            is SearchTripsResult.SubscribeTrip.Success -> {
                // This assigns to the Trip instance carried by the result rather than to a copy,
                // so any list that holds the same object also sees the new display state.
                d.trip.displayState = Trip.DisplayState.SHOW_NOTIFY_SUCCESS_VIEW
                copy(requestSubscribeState = requestSubscribeState.subscribeSucceeded(
                    SubscribeTripState.Subscribed(d.trip, d.listPosition)))
            }
            is SearchTripsResult.SubscribeTrip.Failure -> copy(requestSubscribeState = requestSubscribeState.subscribeFailed(
                mapError(d.error)))
        }

    // It fetches the first page and then pads it. Empty intervals may be added before the first
    // returned interval and after the last one, and the map is re-sorted. Any exception from the
    // trips search, the padding or the mapping is reported and becomes FirstPage.Failure.
    private suspend fun fetchFirstPageTrips(intent: SearchTripsIntent.SearchTripsByDateIntent.GetTripsFirstPageByDateIntent): SearchTripsResult.SearchTripsByDate.FirstPage {
        return try {
            var recommendedTripsRes = RecommendedTripsEntity(emptyList())

            // When recommendations are enabled, both requests share one generated requestId and
            // run concurrently. Otherwise only the trips search runs, with a null requestId.
            val tripsRes = if (isRecommendedTripsEnabled) {
                val requestId = UUIDGeneratorWrapper.generate()

                // A failure here is caught inside the async block, reported, and replaced with an
                // empty result, so a failing recommendations call never fails the first page.
                val recommendedTripsDeferred = async {
                    try {
                        getRecommendedTrips(pickUpLocation = intent.pickUpLocation,
                            dropOffLocation = intent.dropOffLocation,
                            rangeEnd = intent.rangeEnd,
                            selectedDate = intent.selectedDate,
                            rangeStart = intent.rangeStart,
                            requestId = requestId,
                            pageToken = null,
                            searchSessionId = intent.searchSessionId,
                            startTime = intent.startTime)
                    } catch (e: Exception) {
                        dispatchError(intent = intent, error = e)
                        RecommendedTripsEntity(emptyList())
                    }
                }

                // Unlike recommendations, a failure here is not caught inside the block. It is
                // rethrown by await and reaches the outer catch.
                val tripsDeferred = async {
                    searchTripsByDateRange(pickUpLocation = intent.pickUpLocation,
                        dropOffLocation = intent.dropOffLocation,
                        requestId = requestId,
                        rangeEnd = intent.rangeEnd,
                        selectedDate = intent.selectedDate,
                        pageToken = null,
                        searchSessionId = intent.searchSessionId,
                        startTime = intent.startTime,
                        tripCategoriesFeatureFlag = intent.tripCategoriesFeatureFlag)
                }

                // Both awaits happen before any padding, so the page is only built once both
                // requests have finished.
                recommendedTripsRes = recommendedTripsDeferred.await()

                tripsDeferred.await()
            } else {
                searchTripsByDateRange(pickUpLocation = intent.pickUpLocation,
                    dropOffLocation = intent.dropOffLocation,
                    rangeEnd = intent.rangeEnd,
                    selectedDate = intent.selectedDate,
                    pageToken = null,
                    searchSessionId = intent.searchSessionId,
                    startTime = intent.startTime,
                    tripCategoriesFeatureFlag = intent.tripCategoriesFeatureFlag)
            }

            // It is null when the intent has no selectedDate, and then no leading padding is
            // added.
            val today = intent.selectedDate?.atStartOfDay()?.toDateTime()

            val firstIntervalStart = tripsRes.tripsByDate.tripsPerInterval.keys.firstOrNull()?.f()

            val tripsByDate = tripsRes.tripsByDate

            val newTrips = tripsRes.tripsByDate.tripsPerInterval.toMutableMap()

            // Pads the time between the selected day and the first returned interval with an empty interval
            if (firstIntervalStart != null && today != null && today.P(firstIntervalStart)) {
                newTrips[Interval(today, firstIntervalStart)] = emptyList()
            }

            // A trailing empty interval is added only when the server returned fewer trips than a
            // full page. For example, with a limit of 20, intervals holding 5 and 7 trips give 12,
            // so padding is considered, while exactly 20 trips skips it.
            if (hasFewerTripsThanLimit(tripsRes.tripsByDate.tripsPerInterval)) {
                val rangeEnd = intent.rangeEnd.nextDay().toDateTime()
                val lastIntervalEnd = tripsRes.tripsByDate.tripsPerInterval.keys.lastOrNull()?.e()
                if (lastIntervalEnd != null && lastIntervalEnd.P(rangeEnd)) {
                    newTrips[Interval(lastIntervalEnd, rangeEnd)] = emptyList()
                }
            }

            // toSortedMap builds a map ordered by IntervalStartComparator, so the padding entries
            // land in their ordered position. Keys that compare as equal collapse into one entry.
            val mergedState = tripsRes.copy(tripsByDate = tripsByDate.copy(
                tripsPerInterval = newTrips.toSortedMap(IntervalStartComparator())))

            // isSelectedDateEmpty is checked against the unpadded server map, not against the
            // padded newTrips.
            SearchTripsResult.SearchTripsByDate.FirstPage.Success(mergedState,
                Mappers.recommendedTripsMapper.toDomain(recommendedTripsRes).trips,
                tripsRes.isSelectedDateEmpty(intent.selectedDate))
        } catch (e: Exception) {
            dispatchError(intent = intent, error = e)
            SearchTripsResult.SearchTripsByDate.FirstPage.Failure(e)
        }
    }

    // It fetches the next page with the intent's pageToken and without a requestId. Merging with
    // the stored page happens later in applySearchTripsState, and any failure is reported and
    // returned as NextPage.Failure.
    private suspend fun paginateTrips(intent: SearchTripsIntent.SearchTripsByDateIntent.PaginateTripsByDateIntent): SearchTripsResult.SearchTripsByDate.NextPage {
        return try {

            val tripsState = searchTripsByDateRange(pickUpLocation = intent.pickUpLocation,
                dropOffLocation = intent.dropOffLocation,
                rangeEnd = intent.rangeEnd,
                selectedDate = intent.selectedDate,
                pageToken = intent.pageToken,
                searchSessionId = intent.searchSessionId,
                startTime = intent.startTime,
                tripCategoriesFeatureFlag = intent.tripCategoriesFeatureFlag)
            SearchTripsResult.SearchTripsByDate.NextPage.Success(tripsState)
        } catch (e: Exception) {
            dispatchError(intent = intent, error = e)
            SearchTripsResult.SearchTripsByDate.NextPage.Failure(e)
        }
    }

    // It converts the domain arguments to entities and calls the recommendations use case. Unlike
    // the trips search, it also sends rangeStart, and it applies no category filtering.
    private suspend fun getRecommendedTrips(pickUpLocation: Place,
                                            dropOffLocation: Place,
                                            rangeEnd: CalendarDate,
                                            selectedDate: CalendarDate?,
                                            rangeStart: CalendarDate?,
                                            requestId: String?,
                                            pageToken: String?,
                                            searchSessionId: String,
                                            startTime: TimeFilter?): RecommendedTripsEntity {
        val pickUp = Mappers.placeMapper.toEntity(pickUpLocation)
        val dropOff = Mappers.placeMapper.toEntity(dropOffLocation)
        val rangeEndEntity = Mappers.dateMapper.toEntity(rangeEnd)
        val selectedDateEntity = selectedDate?.let { Mappers.dateMapper.toEntity(it) }
        val rangeStartEntity = rangeStart?.let { Mappers.dateMapper.toEntity(it) }
        // This is read on each call rather than cached. When it is true, the travel mode is sent
        // as WALKING; otherwise null is sent.
        val drivingAsWalking = showDrivingAsWalkingFeatureFlagUseCase.isEnabled()
        val timeFilter = startTime?.let { Mappers.timeFilterMapper.toEntity(it) }
        return getRecommendedTripsUseCase.execute(pickUp,
            dropOff,
            requestId,
            pageToken,
            searchSessionId,
            paginationLimit,
            rangeEndEntity,
            selectedDateEntity,
            rangeStartEntity,
            if (drivingAsWalking) TravelModeEntity.WALKING else null,
            timeFilter,
            searchRadius)
    }

    // requestId and pageToken default to null, so a plain call asks for a first page with no
    // shared request id.
    private suspend fun searchTripsByDateRange(pickUpLocation: Place,
                                               dropOffLocation: Place,
                                               requestId: String? = null,
                                               rangeEnd: CalendarDate,
                                               selectedDate: CalendarDate?,
                                               pageToken: String? = null,
                                               searchSessionId: String,
                                               startTime: TimeFilter?,
                                               tripCategoriesFeatureFlag: TripCategoriesFeatureFlag): SearchResults {
        val pickUp = Mappers.placeMapper.toEntity(pickUpLocation)
        val dropOff = Mappers.placeMapper.toEntity(dropOffLocation)
        val rangeEndEntity = Mappers.dateMapper.toEntity(rangeEnd)
        val selectedDateEntity = selectedDate?.let { Mappers.dateMapper.toEntity(it) }
        val drivingAsWalking = showDrivingAsWalkingFeatureFlagUseCase.isEnabled()
        val timeFilter = startTime?.let { Mappers.timeFilterMapper.toEntity(it) }
        val results = searchTripsByDateUseCase.execute(pickUp,
            dropOff,
            requestId,
            pageToken,
            searchSessionId,
            paginationLimit,
            rangeEndEntity,
            selectedDateEntity,
            if (drivingAsWalking) TravelModeEntity.WALKING else null,
            timeFilter,
            searchRadius)
        // The response is mapped to the domain first, and then each trip's categories are filtered
        // by the flag passed in with the intent.
        return applyTripCategoriesFeatureFlag(Mappers.searchResultsMapper.toDomain(results), tripCategoriesFeatureFlag)
    }

    // Both category groups are hidden whenever the flag is disabled or its config is null. For
    // example, enabled with showAcCategories true and showVehicleCategories false turns [AC, BUS]
    // into [AC].
    private fun applyTripCategoriesFeatureFlag(results: SearchResults,
                                               featureFlag: TripCategoriesFeatureFlag): SearchResults {
        val enabled = featureFlag.enabled
        val showAcCategories = enabled && (featureFlag.config?.showAcCategories ?: false)
        val showVehicleCategories = enabled && (featureFlag.config?.showVehicleCategories ?: false)
        val tripsPerInterval = results.tripsByDate.tripsPerInterval.mapValues { (_, trips) ->
            trips.map { filterTripCategories(it, showAcCategories, showVehicleCategories) }
        }
        return results.copy(tripsByDate = results.tripsByDate.copy(tripsPerInterval = tripsPerInterval))
    }

    // Trips without categories are returned unchanged. Otherwise a new trip of the same subtype is
    // built with the filtered list.
    private fun filterTripCategories(trip: Trip, showAcCategories: Boolean, showVehicleCategories: Boolean): Trip {
        if (trip.tripCategories == null) {
            return trip
        }
        // The when has no else branch, so adding a TripCategory constant will not compile until it
        // is assigned to one of the two groups.
        val categories = trip.tripCategories!!.items.filter {
            when (it) {
                TripCategory.AC, TripCategory.NON_AC -> showAcCategories
                TripCategory.BUS, TripCategory.CAR -> showVehicleCategories
            }
        }
        // copy is written once per data class subtype. A Placeholder that has categories throws
        // IllegalStateException, which the caller's catch turns into a search failure.
        return when (trip) {
            is Trip.Standard -> trip.copy(tripCategories = trip.tripCategories!!.copy(items = categories))
            is Trip.Marketplace -> trip.copy(tripCategories = trip.tripCategories!!.copy(items = categories))
            is Trip.Placeholder -> throw IllegalStateException()
        }
    }

    // It counts every trip across all intervals as listed, so duplicates are counted too, and an
    // empty map counts as fewer whenever paginationLimit is positive.
    private fun hasFewerTripsThanLimit(tripsPerInterval: Map<Interval, List<Trip>>): Boolean {
        return tripsPerInterval.values.flatten().size < paginationLimit
    }

    // It returns true when the selected date's interval, looked up as an exact map key, is missing
    // or has no trips. It returns false when no date is selected.
    private fun SearchResults.isSelectedDateEmpty(selectedDate: CalendarDate?): Boolean {
        return selectedDate?.let {
            it.toInterval().let { interval ->
                (tripsByDate.tripsPerInterval[interval] ?: emptyList()).isEmpty()
            }

        } ?: false
    }


}


/**
 * It orders intervals by the value returned from a(). compareValues puts null before any non-null
 * value.
 */
private class IntervalStartComparator : Comparator<Interval> {
    override fun compare(o1: Interval, o2: Interval): Int {
        return compareValues(o1.a(), o2.a())
    }

}
