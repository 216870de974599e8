/*
 * Turns the intents of a booking-details screen into results and folds those results into one view
 * state that the screen observes. In bind, each intent type is filtered out of the shared
 * Observable and opened as its own coroutine channel. The work for that type runs on its channel:
 * loading the booking with a cache fallback, way points, trip config, fees, cancellation, coach
 * marks, rating flags and live trip updates from a socket. One select loop then takes whichever
 * result is ready, reduces it against the last state and pushes the new state into stateSubject.
 * Nothing is emitted until bind has been called and a first result arrives.
 */
package app.booking.details

import app.domain.usecase.FirebaseFlagCheckUseCase
import app.domain.usecase.CityLookupUseCase
import app.domain.usecase.CurrentStatusUseCase
import app.domain.usecase.DeleteTripUseCase
import app.domain.usecase.FeatureToggleUseCase
import app.domain.usecase.FetchTripsUseCase
import app.domain.usecase.FetchUsersUseCase
import app.domain.usecase.QueryTripUseCase
import app.domain.usecase.RateConfigUseCase
import app.domain.usecase.FeatureFlagUseCase
import app.domain.usecase.ThresholdConfigUseCase
import app.domain.usecase.RemoteFlagUseCase
import app.domain.usecase.UpdateTripWithDefaultsUseCase
import app.domain.usecase.UserLookupUseCase

import app.booking.details.UiState as BookingDetailsResult
import app.booking.details.UiState.BookingState as BookingInfoViewState

import app.usecase.CancelBookingFeedbackUseCase
import app.usecase.FetchUserUseCase
import app.usecase.IsOptionOneEnabledUseCase
import app.usecase.SubmitFeedbackUseCase
import app.usecase.UpdateUserUseCase

import app.channels.ChannelMapper

import app.usecases.CoachMarksUseCase

import app.domain.UserRegionResolver

import usecases.FeatureChecker
import usecases.RemoteFlagChecker

import io.galvito.presentation.features.booking.details.BookingDetailsIntent

import app.mapper4.ServiceLocator

import app.model2.BookingInfoItem
import app.model2.NudgeType as CoachMarkType
import app.model2.TripCategory
import app.model2.RideUpdateItem
import app.model2.Trip as TripDetails
import app.user.usecase.GetUserInfoFromCacheUseCase

import app.session3.SessionChecker
import app.session3.SessionCleaner

import app.account.UserPhoneProvider

import app.trip.ui.NormeTraUiModel as TripConfigUiModel
import app.model2.TripConfigItem

import app.booking.RemoteBooleanConfigUseCase
import app.booking.RemoteDoubleConfigUseCase

import app.config.TripSocketProvider as PhoneNumberInput
import app.config.RemoteConfigFlags

import app.ui.model.AroundFeaturePropertiesUiModel
import app.ui.model.BookingInfoUiModel as BookingUiModel
import app.model2.RouteItem
import app.ui.model.Trip as TripUiUtils

import app.state.Named
import app.state.Outcome
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

import io.reactivex.Observable

/**
 * backgroundDispatcher is only handed to ChannelMapper; every other dependency is kept as a
 * property and used from the intent handlers inside bind or from processResult.
 */
class BookingDetailsActor constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val getAroundFeaturePropertiesUseCase: CityLookupUseCase,
    private val getBookingInfoUseCase: UserLookupUseCase,
    private val getCurrentBookingCacheUseCase: FetchUsersUseCase,
    private val getTripWayPoints: UpdateTripWithDefaultsUseCase,
    private val getUserSocketsTokenUseCase: UserPhoneProvider,
    private val tripUpdatesUseCase: PhoneNumberInput,
    private val getDeductionFeeUseCase: UpdateUserUseCase,
    internal val getCancellationFlowRescheduleBookingEnabledFlagUseCase: IsOptionOneEnabledUseCase,
    private val getPostBookingCancellationPolicyEnabledFlagUseCase: FirebaseFlagCheckUseCase,
    private val cancelBookingUseCase: SubmitFeedbackUseCase,
    private val getCancelBookingFeedbackUseCase: FetchUserUseCase,
    private val cancelBookingFeedbackUseCase: CancelBookingFeedbackUseCase,
    private val checkGooglePlayRateUseCase: SessionChecker,
    private val setGooglePlayRatedUseCase: SessionCleaner,
    private val getCurrentBookingWayPointsCacheUseCase: FetchTripsUseCase,
    private val addCurrentBookingWayPointCacheUseCase: DeleteTripUseCase,
    private val getCaptainLocationPingFrequencyBufferFeatureFlagUseCase: RemoteDoubleConfigUseCase,
    private val getBookingDetailsSeamlessRefreshFromBackgroundFlagUseCase: RemoteFlagChecker,
    private val busLocationUnavailableBannerEnabledKeyUseCase: FeatureToggleUseCase,
    private val brokenPromiseEnabledKeyUseCase: RemoteConfigFlags,
    private val getTripReminderEnabledFlagKeyUseCase: FeatureFlagUseCase,
    private val getTripReminderBeforePickupTimeFlagKeyUseCase: RateConfigUseCase,
    private val getTripReminderWalkToStationFactorFlagKeyUseCase: ThresholdConfigUseCase,
    private val getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase: RemoteFlagUseCase,
    private val getModifyingBookingTimeFromBackgroundFlagUseCase: RemoteBooleanConfigUseCase,
    private val coachMarksUseCase: CoachMarksUseCase,
    private val getCrossSellBannerStatusUseCase: CurrentStatusUseCase,
    private val getBookingRealtimeRideUpdatesFlagUseCase: FeatureChecker,
    private val getTripConfigUseCase: QueryTripUseCase
) : ChannelMapper(backgroundDispatcher) {

    // A BehaviorRelay keeps the latest value and replays it to new subscribers, so an observer
    // that subscribes late still gets the last reduced state.
    override val stateSubject: BehaviorRelay<BookingDetailsViewState> = BehaviorRelay.create()

    /** The base's mapToResult, called on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapIntentsToResult")
    private fun <T : Named> ReceiveChannel<T>.mapToResult(inProgress: Outcome? = null, mapper: suspend (T) -> Outcome) =
        mapToResult(this as ReceiveChannel<Named>, inProgress) { mapper(it as T) }

    // Same as mapToResult but with no in-progress result, for intents whose work is a quick flag
    // read or a local write.
    private fun <T : Named> ReceiveChannel<T>.subscribeState(mapper: suspend (T) -> Outcome) = mapToResult(null, mapper)

    /** The base's mapToMultipleResults, called on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Named> ReceiveChannel<T>.subscribeAny(sender: suspend (T, BusinessLandingEmitter) -> Unit) =
        mapToMultipleResults(this as ReceiveChannel<Named>) { value, emitter -> sender(value as T, emitter) }

    // Used for channels whose items are not Named intents, such as the socket updates in bind;
    // items reach mapper as Any and the mapper casts them itself.
    @Suppress("UNCHECKED_CAST")
    private fun ReceiveChannel<*>.launchUpdates(mapper: suspend (Any) -> Outcome) =
        mapAnyToResult(this as ReceiveChannel<Any>, null, mapper)

    // Passes the triggering intent as the log arguments, so each logged failure carries the intent
    // that caused it.
    private fun logError(info: Named, throwable: Throwable) = logException(args = info, throwable = throwable)

    // Turns a throwable into the error message stored in the view state; processResult uses it for
    // failed bookings, and the actor is also handed to several reducers in the bind loop.
    internal fun mapError(throwable: Throwable) = getErrorMessage(throwable)

    // Loads the around feature properties of the cached user's city; any failure yields disabled properties.
    private suspend fun fetchBookingDetails(
        bookingDetailsInfo: BookingDetailsIntent.BookingDetailsInfo
    ): AroundFeaturePropertiesUiModel {
        // Every path returns a value: no cached user, no properties for the city or any exception
        // all end in AroundFeaturePropertiesUiModel(false, null).
        return try {
            val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()
            val aroundFeatureProperties = user?.let {
                getAroundFeaturePropertiesUseCase(it.city.id)
            }
            aroundFeatureProperties?.let { ServiceLocator.bookingListMapper2.toModel(it) }
                ?: AroundFeaturePropertiesUiModel(false, null)
        } catch (e: Exception) {
            logError(info = bookingDetailsInfo, throwable = e)
            AroundFeaturePropertiesUiModel(false, null)
        }
    }

    // Decides whether the "around" feature is shown for a trip, based on the trip types that the
    // city's feature properties allow.
    private fun isTripTypeAvailable(
        tripType: BookingInfoItem.Trip.TripType,
        isLocked: Boolean?,
        featureProperties: AroundFeaturePropertiesUiModel
    ): Boolean {
        // Disabled properties short-circuit to false before options is read, so the fallback model
        // from fetchBookingDetails never reaches the lookups below.
        if (!featureProperties.isEnabled) return false

        return when (tripType) {
            BookingInfoItem.Trip.TripType.FIXED ->
                featureProperties.options!!.tripTypes.contains(TripUiUtils.TripType.FIXED)
            // A locked dynamic trip is checked against the FIXED type, and an unlocked one against
            // DYNAMIC. For example, a locked dynamic trip in a city that allows only FIXED gives
            // true.
            BookingInfoItem.Trip.TripType.DYNAMIC -> when (isLocked) {
                null -> throw IllegalStateException("isLocked cannot be null when a trip is dynamic")
                true -> featureProperties.options!!.tripTypes.contains(TripUiUtils.TripType.FIXED)
                false -> featureProperties.options!!.tripTypes.contains(TripUiUtils.TripType.DYNAMIC)
            }
            // The TRAVEL type and a dynamic trip with a null isLocked both throw; in
            // updateBookingDetails that exception is caught like any other load failure.
            BookingInfoItem.Trip.TripType.TRAVEL -> throw IllegalStateException()
        }
    }

    // Emits exactly one final result into channel: a live Success, a cached Success or an Error.
    // GetBookingDetailsInfo emits BookingIdle before calling this; a refresh does not.
    private suspend fun updateBookingDetails(
        info: BookingDetailsIntent.BookingDetailsInfo,
        channel: ChannelMapper.BusinessLandingEmitter
    ) {
        // The feature properties are fetched before the try, and fetchBookingDetails handles its
        // own failures, so both the live path and the cache path reuse the same value.
        val aroundFeatureProperties = fetchBookingDetails(info)
        val captainLocationPingFrequencyBuffer =
            getCaptainLocationPingFrequencyBufferFeatureFlagUseCase.getDoubleValue()
        try {
            // Any exception from here to the emit, including one thrown by isTripTypeAvailable,
            // sends control to the cache fallback below.
            val bookingItem = getBookingInfoUseCase.getBookingInfo(info.bookingId)
            val isTripTypeAvailable = isTripTypeAvailable(
                bookingItem.trip.type,
                bookingItem.trip.isLocked,
                aroundFeatureProperties
            )

            var tripReminder: BookingDetailsResult.LocalTripReminderConfigs? = null
            // A reminder config is built only when the booking has a pick-up station; otherwise
            // localTripReminderConfigs stays null.
            if (bookingItem.pickUpStationItem != null) {
                // A null trip category counts as not BUSINESS, so it does not block the reminder
                // on its own.
                val isReminderAllowed = getTripReminderEnabledFlagKeyUseCase.isFeatureEnabled() &&
                    bookingItem.trip.category?.tripCategoryType != TripCategory.BUSINESS
                val pickUpMillis = bookingItem.pickUpTime.localDate.millis
                // The fetched rate is treated as minutes: a rate of 15 gives 60000 × 15 = 900000
                // ms before pick-up.
                val beforePickUpMillis = 60000 * getTripReminderBeforePickupTimeFlagKeyUseCase.fetchRate()
                val walkToStationFactor = getTripReminderWalkToStationFactorFlagKeyUseCase.fetchThreshold()
                // The reminder is enabled only when the flag allows it and the pick-up time is
                // still in the future, so a past pick-up always gives false here.
                tripReminder = BookingDetailsResult.LocalTripReminderConfigs(
                    isReminderAllowed && pickUpMillis > System.currentTimeMillis(),
                    beforePickUpMillis.toLong(),
                    walkToStationFactor
                )
            }

            // The booking's cancellation policy is kept only while the post-booking policy flag is
            // on; otherwise null is passed on.
            val cancellationReasonPolicy = bookingItem.cancellationPolicy
                ?.takeIf { getPostBookingCancellationPolicyEnabledFlagUseCase.isEnabled() }

            val isBrokenPromiseEnabled =
                brokenPromiseEnabledKeyUseCase.isRemoteConfigEnabled()
            val successState = BookingInfoViewState.Success(
                bookingItem = bookingItem,
                showAround = isTripTypeAvailable,
                isCache = false,
                captainLocationPingsBuffer = captainLocationPingFrequencyBuffer,
                showBrokenPromise = isBrokenPromiseEnabled,
                localTripReminderConfigs = tripReminder,
                cancellationPolicy = cancellationReasonPolicy,
                isPickUpETATagFlagEnabled = getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase.isEnabled()
            )
            channel.emit(successState)
        } catch (e: Exception) {
            // Falls back to the cached booking when it is the requested one.
            try {
                // The cache holds a single current booking, so it is used only when its id matches
                // the requested id. A cached booking with another id gives Error carrying the
                // original exception.
                val cachedBooking = getCurrentBookingCacheUseCase.fetchUsers()
                if (cachedBooking != null && cachedBooking.id == info.bookingId) {
                    // If this check throws again, for example for a TRAVEL trip, the inner catch
                    // emits Error with that second exception.
                    val isTripTypeAvailable = isTripTypeAvailable(
                        cachedBooking.trip.type,
                        cachedBooking.trip.isLocked,
                        aroundFeatureProperties
                    )
                    // A cached Success differs from the live one: isCache is true, broken promise
                    // is always off, no reminder config is passed and the cancellation policy is
                    // used without checking the policy flag.
                    channel.emit(
                        BookingInfoViewState.Success(
                            bookingItem = cachedBooking,
                            showAround = isTripTypeAvailable,
                            isCache = true,
                            captainLocationPingsBuffer = captainLocationPingFrequencyBuffer,
                            showBrokenPromise = false,
                            cancellationPolicy = cachedBooking.cancellationPolicy,
                            isPickUpETATagFlagEnabled = getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase.isEnabled()
                        )
                    )
                } else {
                    channel.emit(BookingInfoViewState.Error(e))
                }
            } catch (fallbackError: Exception) {
                channel.emit(BookingInfoViewState.Error(fallbackError))
            }
        }
    }

    // Reduces one booking result into the view state; only bookingInfo is replaced, and every
    // other field of current is copied unchanged.
    internal suspend fun processResult(
        state: BookingInfoViewState,
        current: BookingDetailsViewState
    ): BookingDetailsViewState {
        return when (state) {
            BookingInfoViewState.BookingIdle -> current.copy(
                bookingInfo = current.bookingInfo.setLoading()
            )
            is BookingInfoViewState.Success -> {
                val bookingInfoState = current.bookingInfo
                // Pay-on-bus availability is set from the selected region, overriding whatever the
                // mapper produced for that field.
                val mappedBooking = ServiceLocator.bookingInfoMapper.toApi(state.bookingItem)
                val bookingInfo = mappedBooking.copy(
                    isPayOnBusAvailable = getSelectedCountryInfoUseCase.matchesRegion()
                )
                val cancellationReasonPolicy = state.cancellationPolicy?.let {
                    ServiceLocator.cancellationPolicyMapper.toDomain(it)
                }
                // The pick-up variation flag and the other flags below are read again at reduction
                // time; the isPickUpETATagFlagEnabled value carried on the Success state is not
                // used.
                val isDrPickUpVariationEnabled =
                    getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase.isEnabled()
                val isModifyingBookingTimeEnabled =
                    getModifyingBookingTimeFromBackgroundFlagUseCase.getBooleanValue()
                val crossSellBannerStatus = getCrossSellBannerStatusUseCase.execute()
                current.copy(
                    bookingInfo = bookingInfoState.setSuccess(
                        BookingDetailsViewState.BookingInfoPayload(
                            bookingInfo,
                            state.showAround,
                            state.isCache,
                            state.captainLocationPingsBuffer,
                            state.showBrokenPromise,
                            state.localTripReminderConfigs,
                            cancellationReasonPolicy,
                            isDrPickUpVariationEnabled,
                            crossSellBannerStatus,
                            isModifyingBookingTimeEnabled
                        )
                    )
                )
            }
            is BookingInfoViewState.Error -> {
                current.copy(
                    bookingInfo = current.bookingInfo.setFailure(mapError(state.throwable))
                )
            }
        }

    }

    // Must be called once with the screen's intents; each ofType filter gives one channel, and the
    // launch at the end reads all of them.
    override fun bind(intents: Observable<out Named>) {
        // subscribeAny is used because this intent emits twice: BookingIdle first, so the state
        // shows loading, and then the final result from updateBookingDetails.
        val bookingDetailsInfo = intents
            .ofType(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo::class.java)
            .openSubscription()
            .subscribeAny { info, channel ->
                channel.emit(BookingInfoViewState.BookingIdle)
                updateBookingDetails(info, channel)
            }

        // A refresh reloads the booking without the loading step. When the seamless-refresh flag
        // is off, nothing is emitted for that intent.
        val refreshBookingDetailsInfo = intents
            .ofType(BookingDetailsIntent.BookingDetailsInfo.RefreshBookingDetailsInfo::class.java)
            .openSubscription()
            .subscribeAny { info, channel ->
                if (getBookingDetailsSeamlessRefreshFromBackgroundFlagUseCase.isFeatureEnabled()) {
                    updateBookingDetails(info, channel)
                }
            }

        val coachMarksStatus = intents
            .ofType(BookingDetailsIntent.CoachMarksIntent.CheckBookingDetailsTripTimeCoachMarksStatus::class.java)
            .openSubscription()
            .subscribeState {
                // The trip-time coach mark should be shown while its stored status is false, so
                // the result is the negation of that status.
                val shouldShowCoachMarks =
                    !coachMarksUseCase.getStatus(CoachMarkType.BOOKING_DETAILS_TRIP_TIME)
                BookingDetailsResult.CoachMarksResult(shouldShowCoachMarks)
            }

        val coachMarksDismiss = intents
            .ofType(BookingDetailsIntent.CoachMarksIntent.DismissBookingDetailsTripTimeCoachMarks::class.java)
            .openSubscription()
            .subscribeState {
                // The result is always false after dismissing, so the coach mark hides even before
                // the status is read again.
                coachMarksUseCase.dismiss(CoachMarkType.BOOKING_DETAILS_TRIP_TIME)
                BookingDetailsResult.CoachMarksResult(false)
            }

        val wayPoints = intents.ofType(BookingDetailsIntent.GetWayPoints::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.RouteState.RouteIdle) {
                // The fetched way points are cached only when they belong to the cached booking.
                val isBookingsCacheAvailable = try {
                    getCurrentBookingCacheUseCase.fetchUsers()?.id == it.bookingId
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    false
                }
                try {
                    // The UI trip type is mapped by name to the domain type that the way-point use
                    // case takes.
                    val tripType = when (it.tripType) {
                        BookingUiModel.Trip.TripType.FIXED -> TripDetails.TripType.FIXED
                        BookingUiModel.Trip.TripType.DYNAMIC -> TripDetails.TripType.DYNAMIC
                        BookingUiModel.Trip.TripType.TRAVEL -> TripDetails.TripType.TRAVEL
                    }
                    val routeResponse = getTripWayPoints(
                        transactionId = it.tripId,
                        reservationType = tripType,
                        transactionEpoch = it.pickUpStationId,
                        returnTransactionEpoch = it.dropOffStationId
                    ) as RouteItem
                    // New way points are stored only for the cached current booking, which keeps
                    // the way-point cache paired with that booking.
                    if (isBookingsCacheAvailable) {
                        addCurrentBookingWayPointCacheUseCase(routeResponse)
                    }
                    BookingDetailsResult.RouteState.Success(
                        ServiceLocator.routeMapper.toModel(routeResponse)
                    )
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    // On a fetch failure, a booking that is not cached gets Error. A cached one
                    // falls back to the stored route, and gets Error only when no route is stored.
                    if (!isBookingsCacheAvailable) {
                        BookingDetailsResult.RouteState.Error(e)
                    } else {
                        val cachedRoute = getCurrentBookingWayPointsCacheUseCase.fetchTrips() as RouteItem?
                        if (cachedRoute != null) {
                            BookingDetailsResult.RouteState.Success(
                                ServiceLocator.routeMapper.toModel(cachedRoute)
                            )
                        } else {
                            BookingDetailsResult.RouteState.Error(e)
                        }
                    }
                }
            }

        val tripConfig = intents.ofType(BookingDetailsIntent.GetTripConfig::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.RouteDetailState.RouteDetailIdle) {
                try {
                    // valueOf maps the type by its enum name; a name with no domain match throws
                    // inside the try and becomes an Error result.
                    val response = getTripConfigUseCase(
                        it.tripId,
                        TripDetails.TripType.valueOf(it.tripType.name),
                        it.pickOffStationId,
                        it.dropOffStationId,
                        null
                    ) as TripConfigItem
                    val fareBreakDown = response.fareBreakdown?.let { fare ->
                        ServiceLocator.routeMapper4.toModel(fare)
                    }
                    // Only the fare breakdown is filled in; the first two fields of the UI model
                    // are fixed to false and null.
                    BookingDetailsResult.RouteDetailState.Success(
                        TripConfigUiModel(false, null, fareBreakDown)
                    )
                } catch (e: Exception) {
                    BookingDetailsResult.RouteDetailState.Error(e)
                }
            }

        // Each SubscribeToTripUpdates intent opens a socket stream, and flatMap merges every
        // opened stream into the one channel below.
        val tripUpdates = intents
            .ofType(BookingDetailsIntent.SubscribeToTripUpdates::class.java)
            .flatMap {
                val userId = getUserSocketsTokenUseCase.getUserPhone()
                // With no phone value, the intent yields Observable.empty(), so no trip updates
                // arrive for it.
                if (userId != null) {
                    return@flatMap tripUpdatesUseCase.openSocket(
                        it.socketChannelID,
                        userId,
                        it.isRideStartedOrStopped,
                        getBookingRealtimeRideUpdatesFlagUseCase.isEnabled()
                    )
                } else {
                    return@flatMap Observable.empty()
                }
            }
            .openSubscription()
            .launchUpdates { tripUpdate ->
                mapIntent(tripUpdate as RideUpdateItem)
            }

        val unAvailableBanner = intents
            .ofType(BookingDetailsIntent.CheckRideUnavailableLocationBannerConfig::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.BannerState.BannerIdle) {
                try {
                    BookingDetailsResult.BannerState.Success(
                        busLocationUnavailableBannerEnabledKeyUseCase.isEnabled()
                    )
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.BannerState.Error(e)
                }
            }

        val deductionFee = intents.ofType(BookingDetailsIntent.GetDeductionFee::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.PaymentState.PaymentIdle) {
                try {
                    // The use case receives the booking id, and its response is mapped into the
                    // payment result.
                    val response = getDeductionFeeUseCase.updateUser(it.bookingId)
                    BookingDetailsResult.PaymentState.Success(ServiceLocator.paymentMapper2.toModel(response))
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.PaymentState.Error(e)
                }
            }

        val shareTripToken = intents.ofType(BookingDetailsIntent.GetShareTripToken::class.java).openSubscription()
            .mapToResult(BookingDetailsResult.ShareTripState.ShareTripIdle) {
                try {
                    // The share token comes from getUser on the booking-info use case, called with
                    // the trip id.
                    val result = getBookingInfoUseCase.getUser(it.tripId)
                    BookingDetailsResult.ShareTripState.Success(result)
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.ShareTripState.Error(e)
                }

            }

        val cancelBooking = intents.ofType(BookingDetailsIntent.CancelBookingDetails::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.FeedbackState.FeedbackIdle) {
                try {
                    // The optional location is mapped to domain coordinates and sent along with
                    // the cancellation; a null location is passed on as null.
                    val waypointsCoordinates = it.location?.let { item ->
                        ServiceLocator.coordinatesMapper.toDomain(item)
                    }

                    cancelBookingUseCase.submitFeedback(it.bookingId, waypointsCoordinates)

                    // Feedback reasons are fetched only after the cancellation call returns, and
                    // only when the intent asks for feedback. A failure in either call gives
                    // Error.
                    if (it.showFeedBack) {
                        BookingDetailsResult.FeedbackState.Success(
                            true, getCancelBookingFeedbackUseCase.fetchUser(
                                it.bookingId
                            ).map { reason -> ServiceLocator.amountMapper.toDomain(reason) }
                        )
                    } else {
                        BookingDetailsResult.FeedbackState.Success(
                            false, null
                        )
                    }
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.FeedbackState.Error(e)
                }
            }

        val cancelBookingFeedback = intents.ofType(BookingDetailsIntent.CancelBookingFeedback::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.ActionState.ActionIdle) {
                try {
                    cancelBookingFeedbackUseCase.cancelBookingFeedback(it.bookingId, it.cancelBookingFeedbackRequest)
                    BookingDetailsResult.ActionState.ActionDone
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.ActionState.Error(e)
                }
            }

        val ratedOnGooglePlay = intents.ofType(BookingDetailsIntent.CheckIfRatedOnGooglePlay::class.java)
            .openSubscription()
            .subscribeState {
                // The Google Play rating state comes from checkGooglePlayRateUseCase.isLoggedIn(),
                // and its result is reported as whether the user has rated before.
                val hasBeenRated = checkGooglePlayRateUseCase.isLoggedIn()
                BookingDetailsResult.IsRatedOnGooglePlayBefore(hasBeenRated)
            }

        val setRatedOnGooglePlay = intents.ofType(BookingDetailsIntent.SetRatedOnGooglePlay::class.java)
            .openSubscription()
            .subscribeState {
                // After clearSession the result is always true, so the state marks the app as
                // rated without reading it back.
                setGooglePlayRatedUseCase.clearSession()
                BookingDetailsResult.IsRatedOnGooglePlayBefore(true)

            }

        // Any map-view toggle yields IdleState; the change to the state comes from the ToggleFlag
        // reducer in the loop below.
        val toggleMapView = intents.ofType(BookingDetailsIntent.ToggleMapView::class.java)
            .openSubscription()
            .subscribeState {
                BookingDetailsResult.IdleState
            }

        // Reduces every incoming result into the view state and publishes each new state.
        launch {
            // state starts as a default view state, and is published only after the first select
            // completes.
            var state = BookingDetailsViewState()
            // current is set to the latest state before each select, so the reducer objects built
            // inside a branch read the state as it is at that moment.
            val current = Ref.ObjectRef<BookingDetailsViewState>()
            while (isActive) {
                current.element = state
                // select resumes with the first channel that has a result, and that branch's
                // return value replaces state; one result is reduced per loop turn.
                state = select<BookingDetailsViewState> {
                    coachMarksStatus.onReceive { UpdateSelection(current)(it as BookingDetailsResult.CoachMarksResult) }
                    coachMarksDismiss.onReceive { UpdateSelectionNow(current)(it as BookingDetailsResult.CoachMarksResult) }
                    wayPoints.onReceive { ApplyDisplayResult(current, this@BookingDetailsActor)(it as BookingDetailsResult.RouteState) }
                    tripConfig.onReceive { ApplyOptionResult(current, this@BookingDetailsActor)(it as BookingDetailsResult.RouteDetailState) }
                    tripUpdates.onReceive { ApplyRouteChange(current)(it as BookingDetailsResult) }
                    unAvailableBanner.onReceive { ApplyUnitResult(current, this@BookingDetailsActor)(it as BookingDetailsResult.BannerState) }
                    // These three branches pass state directly to their collectors instead of
                    // going through current; both hold the same value at this point.
                    deductionFee.onReceive { collectTrip(state, it as BookingDetailsResult.PaymentState) }
                    shareTripToken.onReceive { collectShareToken(state, it as BookingDetailsResult.ShareTripState) }
                    cancelBooking.onReceive { collectBookingStatus(state, it as BookingDetailsResult.FeedbackState) }
                    cancelBookingFeedback.onReceive { LoadStateReducer(current, this@BookingDetailsActor)(it as BookingDetailsResult.ActionState) }
                    refreshBookingDetailsInfo.onReceive { ForwardEventCollector(this@BookingDetailsActor, current)(it as BookingInfoViewState) }
                    bookingDetailsInfo.onReceive { ForwardEvent(this@BookingDetailsActor, current)(it as BookingInfoViewState) }
                    ratedOnGooglePlay.onReceive { ApplyItemsUpdate(current)(it as BookingDetailsResult.IsRatedOnGooglePlayBefore) }
                    setRatedOnGooglePlay.onReceive { ReadCurrentState(current)(it as BookingDetailsResult.IsRatedOnGooglePlayBefore) }
                    toggleMapView.onReceive { ToggleFlag(current)(it as BookingDetailsResult.IdleState) }
                }
                // The new state is published on every loop turn, even when a reducer returns an
                // equal state.
                stateSubject.accept(state)
            }
        }

    }
}
