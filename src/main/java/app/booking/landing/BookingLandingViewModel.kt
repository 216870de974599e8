/*
 * Turns landing-screen intents into state. bind splits the intent stream by type and runs each
 * type's use case or API call in its own block, and the results of every block feed one unlimited
 * channel. A single coroutine drains that channel: it reads the latest state from stateSubject
 * into ref, picks a reducer by the outcome's type and publishes what the reducer returns. The
 * blocks run concurrently, so outcomes reach the state in the order they finish, not the order
 * their intents arrived. Errors are caught inside each block and are either only logged or turned
 * into error outcomes.
 */
package app.booking.landing

import app.channels.ChannelMapper
import app.domain.GetCurrentUserUseCase
import app.domain.ResolveHiddenPlacesUseCase
import app.domain.usecase.RemoteConfigFlagUseCase
import app.domain.usecase.RemoteFlagUseCase2
import app.mapper3.BookingInfoMapper2
import app.mapper4.BookingMapper2
import app.usecases.CachedUserFlowUseCase
import io.galvito.remote.api.RequestResult
import app.mapper4.ServiceLocator
import app.model.config.TravelAggregatorRidesPaymentFlag
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.remoteconfig.RemoteConfigRepository
import app.remoteconfig.usecase.MaintenanceModeChecker
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.usecases.CityConfigurationsSyncUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import featureflags2.RemoteFeatureChecker
import io.galvito.presentation.features.booking.landing.BookingLandingIntent
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.mapper3.LineMapper
import app.mapper3.NearbyStationsMapper
import app.model2.Coordinates
import app.model2.LineItem
import app.ui.model.DateTimeUiModel
import org.joda.time.DateTimeZone

/**
 * The booking landing's view model: loads the feature flags, the user with the configurations of
 * the user's city, the last unrated booking and the saved-places state, and folds each outcome into
 * [BookingLandingViewState] through the reducers beside it, one outcome at a time.
 */
class BookingLandingViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    private val getCityConfigurationsUseCase: CityConfigurationsSyncUseCase,
    private val apiServiceInteractor: ApiServiceInteractor,
    private val resolveHiddenPlacesUseCase: ResolveHiddenPlacesUseCase,
    private val getSavedPlacesUseCase: GetCurrentUserUseCase,
    private val hssLocationOffFlagUseCase: RemoteConfigFlagUseCase,
    private val timeIntentFlagUseCase: RemoteFlagUseCase2,
    private val freeRidesFlagUseCase: RemoteFeatureChecker,
    private val newHomeScreenFlagUseCase: MaintenanceModeChecker,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val walletFlow: CachedUserFlowUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Seeded with a default state, so value is non-null from the start; reduceEach depends on that
     * when it reads value with !!.
     */
    override val stateSubject: BehaviorRelay<BookingLandingViewState> =
        BehaviorRelay.createDefault(BookingLandingViewState())

    /** The state the reducers read; set to the latest state before each reduction. */
    private val ref = Ref.ObjectRef<BookingLandingViewState>()

    /**
     * Each call subscribes again to every intent type and launches another set of coroutines in
     * this scope.
     */
    override fun bind(intents: Observable<out Named>) {
        // The lambda returns one FeatureFlagsResult per GetFeatureFlagsIntent, with all five flags
        // read afresh each time.
        val featureFlags = mapToResult(
            intents.ofType(BookingLandingIntent.GetFeatureFlagsIntent::class.java).openSubscription()
        ) {
            ViewState.FeatureFlagsResult(
                isHSSAtLocationDisabledFlag = hssLocationOffFlagUseCase.isEnabled(),
                isTimeIntentEnabled = timeIntentFlagUseCase.isFlagEnabled(),
                isTravelAggregatorRidesPaymentEnabled =
                    remoteConfigRepository.isEnabled(TravelAggregatorRidesPaymentFlag()),
                isFreeRidesMenuItemEnabled = freeRidesFlagUseCase.isRemoteEnabled(),
                isNewHomeScreenExperimentEnabled = newHomeScreenFlagUseCase.isMaintenanceModeEnabled(),
            )
        }

        // The user comes first; the configurations of the user's city follow with that user.
        val userInfo = mapToMultipleResults(
            intents.ofType(BookingLandingIntent.GetUserInfo::class.java).openSubscription()
        ) { intent, emitter ->
            val user = try {
                // On failure the lambda emits UserInfoError and returns, so no city configuration
                // is requested without a user.
                getUserInfoUseCase.getUserInfoWithCache()
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                emitter.emit(ViewState.UserInfoState.UserInfoError(e))
                return@mapToMultipleResults
            }
            // Emitted before the sync, so the user reaches the state even when the configuration
            // then fails.
            emitter.emit(ViewState.UserInfoState.UserInfoSuccess(user))
            try {
                // A null configuration emits nothing; only a thrown exception becomes
                // CityConfigError.
                getCityConfigurationsUseCase.syncCityConfigurations(user.city.id)?.let { configurations ->
                    emitter.emit(ViewState.UserInfoState.CityConfigSuccess(configurations, user))
                }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                emitter.emit(ViewState.UserInfoState.CityConfigError(e))
            }
        }

        // No pending unrated booking gives a null booking; a failed check changes nothing.
        val unratedBooking = mapToMultipleResults(
            intents.ofType(BookingLandingIntent.CheckUnratedBooking::class.java).openSubscription()
        ) { intent, emitter ->
            try {
                // The booking is mapped from the API model to the domain and then back through the
                // service locator's bookingInfoMapper. A missing bookingInfo is still emitted, as
                // a null booking.
                val booking = apiServiceInteractor.getLastUnratedBooking().await().bookingInfo
                    ?.let { ServiceLocator.bookingInfoMapper.toApi(BookingInfoMapper2().toDomain(it)) }
                emitter.emit(ViewState.UnRatedBookingResult(booking))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
            }
        }

        // Without a location nothing is hidden; the saved places are read after the refresh.
        val savedPlaces = mapToMultipleResults(
            intents.ofType(BookingLandingIntent.RefreshSavedPlacesIntent::class.java).openSubscription()
        ) { intent, emitter ->
            try {
                // The cast holds because ofType only lets RefreshSavedPlacesIntent into this
                // channel.
                val location = (intent as BookingLandingIntent.RefreshSavedPlacesIntent).userCurrentLocation
                // A present location is mapped to the domain, passed through
                // resolveHiddenPlacesUseCase and mapped back to a HomeWorkVisibility.
                val visibility = location?.let {
                    ServiceLocator.visibilityMapper().toModel(
                        resolveHiddenPlacesUseCase.execute(ServiceLocator.locationMapper().toDomain(it))
                    )
                } ?: HomeWorkVisibility.DONT_HIDE_ANY
                // Both values travel in one outcome; an exception in either lookup emits nothing
                // and is only logged.
                emitter.emit(
                    ViewState.RefreshSavedPlacesResult(
                        hasSavedPlaces = getSavedPlacesUseCase.execute().isNotEmpty(),
                        savedHomeAndWorkVisibility = visibility,
                    )
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
            }
        }

        // The rider's current booking; none is a success with no booking.
        val currentBooking = mapToMultipleResults(
            intents.ofType(BookingLandingIntent.GetCurrentBooking::class.java).openSubscription()
        ) { intent, emitter ->
            try {
                // Unlike the unrated check, the domain booking is emitted without mapping back,
                // and a failure becomes an Error outcome.
                val booking = apiServiceInteractor.getCurrentBooking().await().booking
                    ?.let { BookingInfoMapper2().toDomain(it) }
                emitter.emit(ViewState.BookingResult.Success(booking))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                emitter.emit(ViewState.BookingResult.Error(e))
            }
        }

        // The wallet kept with the user first (cached), then the server's.
        val wallet = mapToMultipleResults(
            intents.ofType(BookingLandingIntent.GetWalletDetailsIntent::class.java).openSubscription(),
            ViewState.WalletState.WalletIdle
        ) { intent, emitter ->
            try {
                // Emits one state for each Success or Error the channel delivers, until the
                // channel closes; other result kinds are skipped. A cached success followed by a
                // server success gives two Success states, each carrying its result's own isCached
                // flag.
                for (result in walletFlow.produceCachedUsers(this)) {
                    when (result) {
                        is RequestResult.Success -> emitter.emit(
                            ViewState.WalletState.Success(BookingMapper2().toDomain(result.data.data), result.data.isCached)
                        )
                        is RequestResult.Error -> emitter.emit(ViewState.WalletState.Error(result.exception))
                        else -> Unit
                    }
                }
            } catch (e: Exception) {
                // An exception from the channel or from the mapping ends the loop with one Error
                // state.
                logException(args = intent, throwable = e)
                emitter.emit(ViewState.WalletState.Error(e))
            }
        }

        // Unlimited buffer, so send never suspends and a slow reduction cannot hold up the
        // forwarding coroutines.
        val outcomes = Channel<Outcome>(Channel.UNLIMITED)
        // Six channels here plus six from landingResults make twelve forwarding coroutines, each
        // sending into outcomes as its results arrive.
        listOf(featureFlags, userInfo, unratedBooking, savedPlaces, currentBooking, wallet).plus(landingResults(intents)).forEach { results ->
            launch { results.consumeEach { outcomes.send(it) } }
        }
        // This is the only consumer, so each reduction starts from the state the previous one
        // published.
        launch { outcomes.reduceEach() }
    }

    /**
     * consumeEach cancels the channel when the loop ends or throws.
     */
    private suspend fun ReceiveChannel<Outcome>.reduceEach() = consumeEach { outcome ->
        ref.element = stateSubject.value!!
        // A new reducer is built from ref for each outcome, and some reducers also receive this
        // view model. An outcome that matches no branch yields the state just read, unchanged.
        val state = when (outcome) {
            is ViewState.FeatureFlagsResult -> ErrorShownReducer(ref)(outcome)
            is ViewState.UserInfoState -> FilterChangedReducer(ref, this@BookingLandingViewModel)(outcome)
            is ViewState.UnRatedBookingResult -> SortChangedReducer(ref)(outcome)
            is ViewState.RefreshSavedPlacesResult -> ItemsLoadedReducer(ref)(outcome)
            is ViewState.BookingResult -> SelectionChangedReducer(ref, this@BookingLandingViewModel)(outcome)
            is ViewState.WalletState -> PreviewReducer(ref, this@BookingLandingViewModel)(outcome)
            is ViewState.LinesState -> ToggleReducer(ref, this@BookingLandingViewModel)(outcome)
            is ViewState.FilterState.Success -> TagAddedReducer(ref)(outcome)
            is ViewState.StationsState -> DetailReducer(ref, this@BookingLandingViewModel)(outcome)
            is ViewState.PrepareDateSelectionResult -> StatusChangedReducer(ref)(outcome)
            is ViewState.UpdateSelectedDate -> ThemeChangedReducer(ref)(outcome)
            is ViewState.LoadState -> NavigationReducer(ref)(outcome)
            else -> ref.element
        }
        // BehaviorRelay emits on every accept, so an unmatched outcome republishes the same state
        // to subscribers.
        stateSubject.accept(state)
    }

    /**
     * The lines of the rider's city, their filter, the date picker's range and the picked date,
     * the stations near a location and the push token's registration.
     */
    private fun landingResults(intents: Observable<out Named>): List<ReceiveChannel<Outcome>> {
        // A failed fetch is caught inside the lambda and becomes LinesState.Error, so the
        // exception never leaves it.
        val lines = mapToResult(
            intents.ofType(BookingLandingIntent.GetAllLines::class.java).openSubscription(),
            ViewState.LinesState.LinesEmpty
        ) { intent ->
            try {
                val cityId = (intent as BookingLandingIntent.GetAllLines).cityId
                ViewState.LinesState.Success(apiServiceInteractor.getAllLines(cityId).await().lines.map { LineMapper().toDomain(it) })
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ViewState.LinesState.Error(e)
            }
        }
        // The outcome is whatever the intent's reduce() returns; no request is made.
        val filter = mapToResult(
            intents.ofType(BookingLandingIntent.FilterAllLines::class.java).openSubscription()
        ) { (it as BookingLandingIntent.FilterAllLines).reduce() }
        // Travel dates run from today to the city's travel dispatch limit.
        val dateRange = mapToResult(
            intents.ofType(BookingLandingIntent.PrepareDateSelectionIntent::class.java).openSubscription()
        ) {
            // The city id comes from the current state. Before a city configuration is in the
            // state, or when the sync throws, days is null.
            val days = stateSubject.value?.cityConfigurations?.payload?.cityConfigurations?.id
                ?.let { runCatching { getCityConfigurationsUseCase.syncCityConfigurations(it) }.getOrNull() }?.tripCategoriesConfigs?.travel?.maxDispatchedDaysCount
            val today = DateTimeUiModel.now()
            // Worked example: a maxDispatchedDaysCount of 7 gives an end of today plus 6 days,
            // which is seven days counting today; a null count gives a null end. localDate and
            // rawDate move together so that both stay on the same day.
            ViewState.PrepareDateSelectionResult(today, days?.let { today.copy(localDate = today.localDate.plusDays(it - 1), rawDate = today.rawDate.plusDays(it - 1)) })
        }
        val selectedDate = mapToResult(
            intents.ofType(BookingLandingIntent.UpdateSelectedDateIntent::class.java).openSubscription()
        ) { intent ->
            intent as BookingLandingIntent.UpdateSelectedDateIntent
            // Keeps now's zone, swaps in the picked year, month and day, and drops the time;
            // Joda's withDate takes monthOfYear from 1 to 12.
            val date = DateTimeUiModel.now().localDate.withDate(intent.year, intent.monthOfYear, intent.dayOfMonth).withTimeAtStartOfDay()
            // The same midnight is stored in the local zone and in UTC, with dd MMM yyyy as the
            // display pattern.
            ViewState.UpdateSelectedDate(DateTimeUiModel(date, date.withZone(DateTimeZone.UTC), "dd MMM yyyy"))
        }
        val stations = mapToResult(
            intents.ofType(BookingLandingIntent.GetNearbyStationsIntent::class.java).openSubscription(),
            ViewState.StationsState.StationsIdle
        ) { intent ->
            try {
                val location = (intent as BookingLandingIntent.GetNearbyStationsIntent).location
                val nearby = apiServiceInteractor.getNearbyStations(location.lat, location.lng).await()
                // The request's coordinates are kept beside the stations, so the state knows which
                // point the stations are near.
                ViewState.StationsState.Success(NearbyStationsMapper().toDomain(nearby), Coordinates(location.lat, location.lng))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ViewState.StationsState.Error(e)
            }
        }
        val pushToken = mapToResult(
            intents.ofType(BookingLandingIntent.RegisterPushNotificationTokenIntent::class.java).openSubscription()
        ) { intent ->
            try {
                // The server's answer is discarded: success yields LoadIdle and failure yields
                // LoadState.Error.
                apiServiceInteractor.registerPushNotificationToken((intent as BookingLandingIntent.RegisterPushNotificationTokenIntent).token).await()
                ViewState.LoadState.LoadIdle
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                ViewState.LoadState.Error(e)
            }
        }
        // The order here only decides which forwarding coroutine launches first; outcomes still
        // interleave as they arrive.
        return listOf(lines, filter, dateRange, selectedDate, stations, pushToken)
    }

    /**
     * filterByName keeps only LineItem entries and tests both district names. For example, filter
     * "gate" keeps a line from North Gate to Harbour and drops any element that is not a LineItem.
     */
    companion object {
        /** The lines whose pickup or drop-off district holds [filter], ignoring case. */
        fun filterByName(lines: List<Any>, filter: String): List<Any> = lines.filter { line ->
            line is LineItem && (line.pickupDistrict.name.contains(filter, ignoreCase = true) ||
                line.dropoffDistrict.name.contains(filter, ignoreCase = true))
        }
    }
}
