/*
 * Runs the launch screen by turning launch intents into separate event channels and folding their
 * events into one LaunchScreenViewState that is pushed to a relay. The initialize intent feeds two
 * pipelines. One looks up the user, which also refreshes remote config, syncs the city
 * configuration and falls back to the cached user. The other loads the selected language. Booking
 * and save-language intents each feed their own pipeline. One coroutine selects over the four
 * channels, copies the previous state with each event's change, and publishes the result. bind
 * must be called before any of this runs.
 */
package app.launch

import app.account.IsUserLoggedInUseCase
import app.account.CheckVerifiedUserUseCase
import app.account.UserMigrationUseCase
import app.channels.ChannelMapper
import app.config.RemoteConfigFlags
import app.domain.usecase.ClearSessionUseCase
import app.domain.usecase.FetchCurrentUserUseCase
import app.domain.usecase.LogoutUseCase
import app.domain.usecase.UpdateSettingsUseCase
import app.launch.LaunchEvent.BookingEvent.Error as BookingError
import app.launch.LaunchEvent.BookingEvent.ClearedBooking
import app.launch.LaunchEvent.BookingEvent.NoCurrentBooking
import app.launch.LaunchEvent.BookingEvent.UserHasActiveCurrentBooking
import app.launch.LaunchEvent.BookingEvent.UserHasChangedCurrentBooking
import app.launch.LaunchEvent.BookingEvent.UserHasChangedUpcomingBooking
import app.launch.LaunchEvent.SelectedLanguageResult as SelectedLanguageEvent
import app.launch.LaunchEvent.Idle as SelectedLanguageSaved
import app.launch.LaunchEvent.UserLookupEvent.CachedUserFound
import app.launch.LaunchEvent.UserLookupEvent.LoadingUser
import app.launch.LaunchEvent.UserLookupEvent.UserFound
import app.launch.LaunchEvent.UserLookupEvent.UserNotFound
import app.mapper4.ServiceLocator
import app.model.config.UpdateRemoteConfigCacheUseCase
import app.model2.LanguageItem
import app.state.Named
import app.model2.LanguageItem.LanguageCode.*
import app.usecases.CityQueryUseCase
import app.usecases.CityUpdateUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase
import app.usecases.GetUserDetailsUseCase
import app.usecases.GetUserStatusUseCase
import app.usecases.UserUpdateUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.user.usecase.GetUserInfoFromRemoteUseCase
import app.user.usecase.SaveUserInfoUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.launch.LaunchScreenIntent
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class LaunchScreenViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val checkRegisteredUser: IsUserLoggedInUseCase,
    private val checkVerifiedUser: CheckVerifiedUserUseCase,
    private val getUserInfoFromRemote: GetUserInfoFromRemoteUseCase,
    private val getUserInfoFromCache: GetUserInfoFromCacheUseCase,
    private val saveUserInfo: SaveUserInfoUseCase,
    private val signOut: UserMigrationUseCase,
    private val getSelectedLanguageFromCache: GetUserStatusUseCase,
    private val saveSelectedLanguageToCache: UserUpdateUseCase,
    private val getCityConfigurationsRemote: GetRemoteCityConfigurationsUseCase,
    private val getCityConfigurationsCache: CityQueryUseCase,
    private val saveCityConfigurationsToCache: CityUpdateUseCase,
    private val getSupportedLanguages: GetUserDetailsUseCase,
    private val getCurrentBookingRemote: FetchCurrentUserUseCase,
    private val addCurrentBookingCache: UpdateSettingsUseCase,
    private val updateRemoteConfigCache: UpdateRemoteConfigCacheUseCase,
    private val deleteCurrentBookingCache: ClearSessionUseCase,
    private val getUpcomingChangedBooking: LogoutUseCase,
    private val brokenPromiseEnabledKey: RemoteConfigFlags
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Holds the latest view state. Being a BehaviorRelay, it replays the most recent value to each
     * new subscriber, so an observer that attaches after an event still sees the current state.
     */
    private val intentSubject: BehaviorRelay<LaunchScreenViewState> = BehaviorRelay.create()

    override val stateSubject: BehaviorRelay<LaunchScreenViewState>
        get() = intentSubject

    /**
     * Each intent type becomes its own ReceiveChannel of events through mapToResult. Nothing
     * reaches the view until the select loop at the end consumes these channels.
     */
    override fun bind(intents: Observable<out Named>) {

        val loadUserIntents = intents.ofType(LaunchScreenIntent.InitializeLaunchScreenIntent::class.java)

        // LoadingUser goes in as mapToResult's second argument, and the select loop turns that
        // event into a loading user state.
        val loadUserChannel = mapToResult(loadUserIntents.openSubscription(), LoadingUser) { initializeUserIntent ->
            try {
                // The remote config refresh runs first and in its own try, so a failure there is
                // only logged and the user lookup still runs.
                updateRemoteConfigCache.execute()
            } catch (e: Exception) {
                logException(args = initializeUserIntent, throwable = e)
            }
            try {
                val userBeforeRegState = checkRegisteredUser.isLoggedIn()
                val userRegState = checkVerifiedUser.isVerified()
                // Not logged in gives UserNotFound whatever the verified flag says. Logged in and
                // verified fetches the remote user. Logged in but not verified calls migrateUser
                // and then reports UserNotFound.
                when {
                    !userBeforeRegState -> UserNotFound
                    userRegState -> {
                        val userInfo = getUserInfoFromRemote.getUserInfoFromRemote()
                        // The fetched user is saved before the city sync, so the cache fallback
                        // below finds this user if a later step throws.
                        saveUserInfo.saveUserInfo(userInfo)
                        initializeCityConfigurationMiddleware(
                            initializeUserIntent as LaunchScreenIntent.InitializeLaunchScreenIntent,
                            userInfo.city.name
                        )
                        UserFound(userInfo)
                    }
                    else -> {
                        signOut.migrateUser()
                        UserNotFound
                    }
                }
            } catch (e: Exception) {
                // Any exception from the checks, the remote fetch or the save lands here. So does
                // one from the cached city read in initializeCityConfigurationMiddleware, which
                // sits outside that helper's own try.
                logException(args = initializeUserIntent, throwable = e)
                // Fall back to the cached user unless the request was unauthorized (401)
                if (e is ResponseError.ApiErrorException && e.httpStatusCode == 401) {
                    UserNotFound
                } else {
                    // With no cached user the result is UserNotFound rather than an error.
                    val cachedUser = getUserInfoFromCache.getUserInfoFromCache()
                    if (cachedUser == null) UserNotFound else CachedUserFound(cachedUser)
                }
            }
        } as ReceiveChannel<LaunchEvent.UserLookupEvent>

        val fetchCurrentBookingIntents = intents.ofType(LaunchScreenIntent.GetCurrentBookingIntent::class.java)

        // ClearedBooking is the second argument here, and the select loop maps it to an unchanged
        // copy of the state.
        val getCurrentBookingChannel = mapToResult(fetchCurrentBookingIntents.openSubscription(), ClearedBooking) {
            try {
                val currentBooking = getCurrentBookingRemote.fetchCurrentUser()
                val isBookingChangedEnable = brokenPromiseEnabledKey.isRemoteConfigEnabled()
                // Example: a booking with isActive false and an actionable change, but the flag
                // off, gives (false, false). Control then moves to the upcoming-booking check,
                // which the same flag also gates.
                val (isActiveBooking, isChangedBooking) = if (currentBooking != null) {
                    Pair(currentBooking.isActive, currentBooking.hasActionableChange() && isBookingChangedEnable)
                } else {
                    Pair(false, false)
                }
                // A non-null booking is written to the booking cache, while a null one leads to
                // the cached booking being deleted.
                currentBooking?.let { addCurrentBookingCache(it) } ?: deleteCurrentBookingCache()
                if (isActiveBooking || isChangedBooking) {
                    // The non-null assertions hold because either value in the pair can be true
                    // only when currentBooking was non-null. An active booking takes priority over
                    // a changed one.
                    if (isActiveBooking) UserHasActiveCurrentBooking(currentBooking!!)
                    else UserHasChangedCurrentBooking(currentBooking!!)
                } else {
                    val changedBooking = getUpcomingChangedBooking()
                    if (changedBooking != null && isBookingChangedEnable) UserHasChangedUpcomingBooking(changedBooking)
                    else NoCurrentBooking
                }
            } catch (e: Exception) {
                // Every failure here, including a failed cache write, becomes BookingError rather
                // than escaping the mapping block.
                BookingError(e)
            }
        } as ReceiveChannel<LaunchEvent.BookingEvent>

        // The same initialize intent also drives language loading, so one intent yields both a
        // user lookup and a selected-language event.
        val getSelectedLanguageIntents = intents.ofType(LaunchScreenIntent.InitializeLaunchScreenIntent::class.java)

        val getSelectedLanguageChannel = mapToResult(getSelectedLanguageIntents.openSubscription()) {
            val selectedLanguage = getSelectedLanguageFromCache.getAccount()
            // A missing cached language stays null and is passed on as a null supported language.
            SelectedLanguageEvent(selectedLanguage?.let { ServiceLocator.apiMapper.supportedLanguageMapper().toModel(it) })
        } as ReceiveChannel<SelectedLanguageEvent>

        val getSelectedLanguageToSaveIntents = intents.ofType(LaunchScreenIntent.SaveSelectedLanguageToCacheIntent::class.java)

        // Writes the language matched from the device codes, then emits SelectedLanguageSaved,
        // which the loop below does not turn into a state change.
        val saveSelectedLanguageChannel = mapToResult(getSelectedLanguageToSaveIntents.openSubscription()) { saveSelectedLanguageIntent ->
            saveSelectedLanguageToCache.updateUser(
                matchLanguageCode(
                    (saveSelectedLanguageIntent as LaunchScreenIntent.SaveSelectedLanguageToCacheIntent).deviceLanguageCode,
                    saveSelectedLanguageIntent.deviceCountryCode
                )
            )
            SelectedLanguageSaved
        }

        // State lives only in this coroutine. Each select takes one event from whichever channel
        // is ready, and the resulting copy is published before the next wait.
        launch {
            var state = LaunchScreenViewState()
            while (isActive) {
                state = select {

                    // Saving the language leaves the state as it was, though the loop still
                    // publishes it again.
                    saveSelectedLanguageChannel.onReceive { saveSelectedLanguageEvent ->
                        state
                    }

                    loadUserChannel.onReceive { loadUserEvent ->
                        when (loadUserEvent) {
                            // toLoading is applied to the previous currentUser value.
                            LoadingUser -> state.copy(currentUser = state.currentUser.toLoading())
                            is UserFound -> state.copy(
                                currentUser = state.currentUser.toSuccess(
                                    CurrentUserViewState.UserPayload(CurrentUserViewState.UserLookupStatus.USER_FOUND, ServiceLocator.apiMapper.userInfoMapper().toModel(loadUserEvent.user))
                                )
                            )
                            is CachedUserFound -> state.copy(
                                currentUser = state.currentUser.toSuccess(
                                    CurrentUserViewState.UserPayload(CurrentUserViewState.UserLookupStatus.CACHED_USER_FOUND, ServiceLocator.apiMapper.userInfoMapper().toModel(loadUserEvent.user))
                                )
                            )
                            is UserNotFound -> state.copy(
                                currentUser = state.currentUser.toSuccess(
                                    CurrentUserViewState.UserPayload(CurrentUserViewState.UserLookupStatus.USER_NOT_FOUND)
                                )
                            )
                        }
                    }

                    // All three booking cases lead to booking-details navigation. They differ only
                    // in which booking is mapped with toApi.
                    getCurrentBookingChannel.onReceive { currentBookingEvent ->
                        when (currentBookingEvent) {
                            is UserHasActiveCurrentBooking -> state.copy(
                                navigateToBookingDetailsScreen = state.navigateToBookingDetailsScreen.toSuccess(
                                    ServiceLocator.apiMapper.bookingInfoMapper().toApi(currentBookingEvent.currentBooking)
                                )
                            )
                            is UserHasChangedCurrentBooking -> state.copy(
                                navigateToBookingDetailsScreen = state.navigateToBookingDetailsScreen.toSuccess(
                                    ServiceLocator.apiMapper.bookingInfoMapper().toApi(currentBookingEvent.currentBooking)
                                )
                            )
                            is UserHasChangedUpcomingBooking -> state.copy(
                                navigateToBookingDetailsScreen = state.navigateToBookingDetailsScreen.toSuccess(
                                    ServiceLocator.apiMapper.bookingInfoMapper().toApi(currentBookingEvent.changedBooking)
                                )
                            )
                            // A missing booking and a booking error both send the user to the home
                            // screen.
                            NoCurrentBooking -> state.copy(navigateToHomeScreen = state.navigateToHomeScreen.markSuccess())
                            is BookingError -> state.copy(navigateToHomeScreen = state.navigateToHomeScreen.markSuccess())
                            // Mapped to a plain copy, so the state published after it equals the
                            // prior one.
                            ClearedBooking -> state.copy()
                        }
                    }

                    getSelectedLanguageChannel.onReceive { getSelectedLanguage ->
                        state.copy(
                            selectedLanguage = state.selectedLanguage.markSuccessWithPayload(
                                SelectedLanguageViewState.LanguagePayload(getSelectedLanguage.supportedLang)
                            )
                        )
                    }
                }
                // Published after every event, including those that left the state unchanged.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * Keeps the cached city configuration in step with the remote one for the user's city. It is
     * called only for a logged-in, verified user during the initialize pipeline.
     */
    private suspend fun initializeCityConfigurationMiddleware(
        initializeUserIntent: LaunchScreenIntent.InitializeLaunchScreenIntent,
        cityName: String
    ) {
        val oldCity = getCityConfigurationsCache.getCity(cityName)
        try {
            // The cache is written only when the fetched configuration is not equal to the cached
            // one, so an unchanged city causes no write.
            getCityConfigurationsRemote.getCityConfigurations(cityName).also { city -> if (city != oldCity) saveCityConfigurationsToCache.updateCity(city) }
        } catch (e: Exception) {
            // Failures of the remote fetch or the cache write are logged and swallowed, so the
            // caller still reports the user as found.
            logException(args = initializeUserIntent, throwable = e)
        }
    }

    companion object {
        /**
         * Matches on the device language first; only Arabic and Spanish look at the country code. Any
         * unrecognised language falls back to English. The welcome screen matches it too.
         */
        fun matchLanguageCode(deviceLanguageCode: String, deviceCountryCode: String): LanguageItem {
            // Codes are compared with each enum constant's toString by string equality, so a match
            // must be exact, including case.
            return when (deviceLanguageCode) {
                EN.toString() -> LanguageItem.english
                PT.toString() -> LanguageItem.portugueseBrazil
                SW.toString() -> LanguageItem.swahili
                UR.toString() -> LanguageItem.urdu
                DE.toString() -> LanguageItem.german
                FR.toString() -> LanguageItem.french
                IT.toString() -> LanguageItem.italian
                AR.toString() -> {
                    // For AR, country JO gives arabicJordan, SA gives arabicSaudi, and any other
                    // country code gives arabicEgypt.
                    when (deviceCountryCode) {

                        LanguageItem.CountryCode.JO.toString() -> LanguageItem.arabicJordan
                        LanguageItem.CountryCode.SA.toString() -> LanguageItem.arabicSaudi
                        else -> LanguageItem.arabicEgypt
                    }
                }
                ES.toString() -> {
                    // For ES, only MX selects spanishLatinAmerica; every other country code gives
                    // spanishSpain.
                    when (deviceCountryCode) {

                        LanguageItem.CountryCode.MX.toString() -> LanguageItem.spanishLatinAmerica
                        else -> LanguageItem.spanishSpain
                    }
                }
                else -> LanguageItem.english
            }
        }
    }
}
