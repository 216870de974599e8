package app.booking.details

import booking.CacheHolderX
import app.domain.usecase.CityLookupUseCase
import app.domain.usecase.CurrentStatusUseCase
import app.domain.usecase.DeleteTripUseCase
import app.domain.usecase.FeatureToggleUseCase
import app.domain.usecase.FetchTripsUseCase
import app.domain.usecase.FetchUsersUseCase
import booking.GetTripConfigUseCase
import booking.GetTripReminderBeforePickupTimeFlagKeyUseCase
import booking.GetTripReminderEnabledFlagKeyUseCase
import booking.GetTripReminderWalkToStationFactorFlagKeyUseCase
import app.domain.usecase.RemoteFlagUseCase
import booking.SearchFragment
import app.domain.usecase.UserLookupUseCase

import bookingdetails.BookingDetailsResult.BookingInfoViewState

import app.usecase.CancelBookingFeedbackUseCase
import app.usecase.FetchUserUseCase
import app.usecase.IsOptionOneEnabledUseCase
import app.usecase.SubmitFeedbackUseCase
import app.usecase.UpdateUserUseCase

import app.channels.ChannelMapper

import coachmarks.CoachMarksUseCase

import app.domain.UserRegionResolver

import usecases.FeatureChecker
import usecases.RemoteFlagChecker

import io.galvito.presentation.features.booking.details.BookingDetailsIntent

import mappers.ServiceLocator

import app.model2.BookingInfoItem
import models.CoachMarkType
import models.ServiceType
import models.TripDetails

import app.session3.SessionChecker
import app.session3.SessionCleaner

import app.account.UserPhoneProvider

import tripconfig.TripConfigUiModel

import app.booking.RemoteBooleanConfigUseCase
import app.booking.RemoteDoubleConfigUseCase

import tripupdates.PhoneNumberInput
import app.config.RemoteConfigFlags

import app.ui.model.AroundFeaturePropertiesUiModel
import uimodel.BookingUiModel
import app.ui.model.TripUiUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

import io.reactivex.Observable

class BookingDetailsActor constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val getAroundFeaturePropertiesUseCase: CityLookupUseCase,
    private val getBookingInfoUseCase: UserLookupUseCase,
    private val getCurrentBookingCacheUseCase: FetchUsersUseCase,
    private val getTripWayPoints: SearchFragment,
    private val getUserSocketsTokenUseCase: UserPhoneProvider,
    private val tripUpdatesUseCase: PhoneNumberInput,
    private val getDeductionFeeUseCase: UpdateUserUseCase,
    private val getCancellationFlowRescheduleBookingEnabledFlagUseCase: IsOptionOneEnabledUseCase,
    private val getPostBookingCancellationPolicyEnabledFlagUseCase: CacheHolderX,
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
    private val getTripReminderEnabledFlagKeyUseCase: GetTripReminderEnabledFlagKeyUseCase,
    private val getTripReminderBeforePickupTimeFlagKeyUseCase: GetTripReminderBeforePickupTimeFlagKeyUseCase,
    private val getTripReminderWalkToStationFactorFlagKeyUseCase: GetTripReminderWalkToStationFactorFlagKeyUseCase,
    private val getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase: RemoteFlagUseCase,
    private val getModifyingBookingTimeFromBackgroundFlagUseCase: RemoteBooleanConfigUseCase,
    private val coachMarksUseCase: CoachMarksUseCase,
    private val getCrossSellBannerStatusUseCase: CurrentStatusUseCase,
    private val getBookingRealtimeRideUpdatesFlagUseCase: FeatureChecker,
    private val getTripConfigUseCase: GetTripConfigUseCase
) : ChannelMapper<BookingDetailsIntent, BookingDetailsViewState>(backgroundDispatcher) {

    override val intentStream = K5.b_2.J<BookingDetailsViewState>()

    // Loads the around feature properties of the cached user's city; any failure yields disabled properties.
    private suspend fun fetchBookingDetails(
        bookingDetailsInfo: BookingDetailsIntent.BookingDetailsInfo
    ): AroundFeaturePropertiesUiModel {
        return try {
            // Any exception from the cache or the lookup is logged, and the caller still gets
            // usable disabled properties.
            val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()
            // No cached user means no city to look up, so disabled properties are returned.
            val aroundFeatureProperties = user?.let {
                getAroundFeaturePropertiesUseCase.getAroundFeatureProperties(it.city.id)
            }
            aroundFeatureProperties?.let { ServiceLocator.apiMapper.map(it) }
                ?: AroundFeaturePropertiesUiModel(false, null)
        } catch (e: Exception) {
            logError(info = bookingDetailsInfo, throwable = e)
            AroundFeaturePropertiesUiModel(false, null)
        }
    }

    private fun isTripTypeAvailable(
        tripType: BookingInfoItem.Trip.TripType,
        isLocked: Boolean?,
        featureProperties: AroundFeaturePropertiesUiModel
    ): Boolean {
        // With the feature disabled, no trip type is available, and options is never read. When
        // enabled, options is expected to be non-null.
        if (!featureProperties.isEnabled) return false

        return when (tripType) {
            BookingInfoItem.Trip.TripType.FIXED ->
                featureProperties.options!!.tripTypes.contains(TripUiUtils.TripType.FIXED)
            // A locked dynamic trip counts as available only when fixed trips are allowed. An
            // unlocked one needs dynamic trips to be allowed.
            BookingInfoItem.Trip.TripType.DYNAMIC -> when (isLocked) {
                // Dynamic trips must carry a lock state. Throwing here sends updateBookingDetails
                // to its cache fallback, and that fallback fails the same way for the same trip.
                null -> throw IllegalStateException("isLocked cannot be null when a trip is dynamic")
                true -> featureProperties.options!!.tripTypes.contains(TripUiUtils.TripType.FIXED)
                false -> featureProperties.options!!.tripTypes.contains(TripUiUtils.TripType.DYNAMIC)
            }
            // Travel trips are not handled. They throw, which ends in a booking error state.
            BookingInfoItem.Trip.TripType.TRAVEL -> throw IllegalStateException()
        }
    }

    private suspend fun updateBookingDetails(
        info: BookingDetailsIntent.BookingDetailsInfo,
        channel: ChannelMapper.BusinessLandingEmitter
    ) {
        // The around feature properties are loaded before the try block. Their own failures
        // already fall back to disabled properties, so the cache fallback below can reuse them.
        val aroundFeatureProperties = fetchBookingDetails(info)
        val captainLocationPingFrequencyBuffer =
            getCaptainLocationPingFrequencyBufferFeatureFlagUseCase.getFrequencyBuffer()
        try {
            val bookingItem = getBookingInfoUseCase.getBookingInfo(info.bookingId)
            val isTripTypeAvailable = isTripTypeAvailable(
                bookingItem.trip.type,
                bookingItem.trip.isLocked,
                aroundFeatureProperties
            )

            // The reminder stays null when the booking has no pick-up, so no reminder data reaches
            // the view state.
            var tripReminder: BookingDetailsResult.TripReminder? = null
            if (bookingItem.pickUp != null) {
                val isReminderAllowed = getTripReminderEnabledFlagKeyUseCase.isEnabled() &&
                    bookingItem.trip.service?.type != ServiceType.BUSINESS
                val pickUpMillis = bookingItem.pickUpTime.dateTime.millis
                // The flag value is in minutes and is converted to milliseconds. For example, 15
                // minutes gives 900000. This is Int arithmetic before the widening below, so very
                // large minute values overflow.
                val beforePickUpMillis = 60000 * getTripReminderBeforePickupTimeFlagKeyUseCase.getMinutes()
                val walkToStationFactor = getTripReminderWalkToStationFactorFlagKeyUseCase.getFactor()
                tripReminder = BookingDetailsResult.TripReminder(
                    isReminderAllowed && pickUpMillis > System.currentTimeMillis(),
                    beforePickUpMillis.toLong(),
                    walkToStationFactor
                )
            }

            // The policy is passed on only when the post-booking cancellation policy flag is
            // enabled. Otherwise it is null even if the booking has one.
            val cancellationReasonPolicy = bookingItem.cancellationPolicy
                ?.takeIf { getPostBookingCancellationPolicyEnabledFlagUseCase.isEnabled() }

            val isBrokenPromiseEnabled =
                brokenPromiseEnabledKeyUseCase.isRemoteConfigEnabled()
            val successState = BookingInfoViewState.BookingSuccess(
                bookingItem = bookingItem,
                isTripTypeAvailable = isTripTypeAvailable,
                isFromCache = false,
                captainLocationPingFrequencyBuffer = captainLocationPingFrequencyBuffer,
                isBrokenPromiseEnabled = isBrokenPromiseEnabled,
                tripReminder = tripReminder,
                cancellationReasonPolicy = cancellationReasonPolicy,
                isDrPickUpVariationEnabled = getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase.isEnabled()
            )
            channel.emit(successState)
        } catch (e: Exception) {
            // Falls back to the cached booking when it is the requested one.
            try {
                val cachedBooking = getCurrentBookingCacheUseCase.fetchUsers()
                if (cachedBooking != null && cachedBooking.id == info.bookingId) {
                    val isTripTypeAvailable = isTripTypeAvailable(
                        cachedBooking.trip.type,
                        cachedBooking.trip.isLocked,
                        aroundFeatureProperties
                    )
                    channel.emit(
                        BookingInfoViewState.BookingSuccess(
                            bookingItem = cachedBooking,
                            isTripTypeAvailable = isTripTypeAvailable,
                            isFromCache = true,
                            captainLocationPingFrequencyBuffer = captainLocationPingFrequencyBuffer,
                            isBrokenPromiseEnabled = false,
                            cancellationReasonPolicy = cachedBooking.cancellationPolicy,
                            isDrPickUpVariationEnabled = getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase.isEnabled()
                        )
                    )
                } else {
                    channel.emit(BookingInfoViewState.BookingError(e))
                }
            } catch (fallbackError: Exception) {
                // If reading the cache itself fails, the fallback's error is reported instead of
                // the network error.
                channel.emit(BookingInfoViewState.BookingError(fallbackError))
            }
        }
    }

    private suspend fun processResult(
        state: BookingInfoViewState,
        current: BookingDetailsViewState
    ): BookingDetailsViewState {
        return when (state) {
            BookingInfoViewState.BookingIdle -> current.copy(
                bookingInfoState = current.bookingInfoState.setLoading()
            )
            is BookingInfoViewState.BookingSuccess -> {
                val bookingInfoState = current.bookingInfoState
                val mappedBooking = ServiceLocator.tripMapper.map(state.bookingItem)
                val bookingInfo = mappedBooking.copy(
                    isInSelectedCountry = getSelectedCountryInfoUseCase.execute()
                )
                val cancellationReasonPolicy = state.cancellationReasonPolicy?.let {
                    ServiceLocator.cancellationPolicyMapper.map(it)
                }
                // The DR pick-up flag and the other flags here are read again at reduce time. The
                // values stored in the success result are not used for these fields.
                val isDrPickUpVariationEnabled =
                    getBookingDetailsDRPickUpVariationEnabledFlagKeyUseCase.isEnabled()
                val isModifyingBookingTimeEnabled =
                    getModifyingBookingTimeFromBackgroundFlagUseCase.isEnabled()
                val crossSellBannerStatus = getCrossSellBannerStatusUseCase.getStatus()
                current.copy(
                    bookingInfoState = bookingInfoState.setSuccess(
                        BookingDetailsViewState.BookingSuccessUiModel(
                            bookingInfo,
                            state.isTripTypeAvailable,
                            state.isFromCache,
                            state.captainLocationPingFrequencyBuffer,
                            state.isBrokenPromiseEnabled,
                            state.tripReminder,
                            cancellationReasonPolicy,
                            isDrPickUpVariationEnabled,
                            crossSellBannerStatus,
                            isModifyingBookingTimeEnabled
                        )
                    )
                )
            }
            is BookingInfoViewState.BookingError -> {
                current.copy(
                    bookingInfoState = current.bookingInfoState.setFailure(mapError(state.throwable))
                )
            }
        }

    }

    override fun bindIntents(intents: Observable<BookingDetailsIntent>) {
        val bookingDetailsInfo = intents
            .ofType(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo::class.java)
            .openSubscription()
            .subscribeAny { info, channel ->
                channel.emit(BookingInfoViewState.BookingIdle)
                updateBookingDetails(info, channel)
            }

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
                // The coach mark is shown only when the use case reports it as not yet enabled for
                // the trip-time mark.
                val shouldShowCoachMarks =
                    !coachMarksUseCase.isEnabled(CoachMarkType.BOOKING_DETAILS_TRIP_TIME)
                BookingDetailsResult.CoachMarksResult(shouldShowCoachMarks)
            }

        val coachMarksDismiss = intents
            .ofType(BookingDetailsIntent.CoachMarksIntent.DismissBookingDetailsTripTimeCoachMarks::class.java)
            .openSubscription()
            .subscribeState {
                // After dismissing, the result is always false, so the mark hides right away
                // without a new status check.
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
                    // The UI trip type is mapped one-to-one to the domain type, so the mapping
                    // covers all three values.
                    val tripType = when (it.tripType) {
                        BookingUiModel.Trip.TripType.FIXED -> TripDetails.Type.FIXED
                        BookingUiModel.Trip.TripType.DYNAMIC -> TripDetails.Type.DYNAMIC
                        BookingUiModel.Trip.TripType.TRAVEL -> TripDetails.Type.TRAVEL
                    }
                    val routeResponse = getTripWayPoints.execute(
                        tripId = it.tripId,
                        tripType = tripType,
                        pickUpStationId = it.pickUpStationId,
                        dropOffStationId = it.dropOffStationId
                    )
                    // Way points are written to the cache only for the booking currently in the
                    // cache, so the cached route always matches that booking.
                    if (isBookingsCacheAvailable) {
                        addCurrentBookingWayPointCacheUseCase.execute(routeResponse)
                    }
                    BookingDetailsResult.RouteState.RouteSuccess(
                        ServiceLocator.routeMapper.map(routeResponse)
                    )
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    // With no matching cached booking, a route failure is reported directly.
                    // Otherwise the cached route is tried and the error is reported only if
                    // nothing is cached.
                    if (!isBookingsCacheAvailable) {
                        BookingDetailsResult.RouteState.RouteError(e)
                    } else {
                        val cachedRoute = getCurrentBookingWayPointsCacheUseCase.fetchTrips()
                        if (cachedRoute != null) {
                            BookingDetailsResult.RouteState.RouteSuccess(
                                ServiceLocator.routeMapper.map(cachedRoute)
                            )
                        } else {
                            BookingDetailsResult.RouteState.RouteError(e)
                        }
                    }
                }
            }

        val tripConfig = intents.ofType(BookingDetailsIntent.GetTripConfig::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.RouteDetailState.RouteDetailIdle) {
                try {
                    val response = getTripConfigUseCase.execute(
                        it.tripId,
                        ServiceLocator.tripTypeMapper.reverseMap(it.tripType),
                        it.chosenDate,
                        it.chosenTime,
                        null
                    )
                    val fareBreakDown = response.fareBreakDown?.let { fare ->
                        ServiceLocator.fareBreakDownMapper.map(fare)
                    }
                    response.settings.isEnabled
                    BookingDetailsResult.RouteDetailState.RouteDetailSuccess(
                        TripConfigUiModel(false, response.settings.routeOptions, fareBreakDown)
                    )
                } catch (e: Exception) {
                    BookingDetailsResult.RouteDetailState.RouteDetailError(e)
                }
            }

        val tripUpdates = intents
            .ofType(BookingDetailsIntent.SubscribeToTripUpdates::class.java)
            .flatMap {
                // Without a user phone, no socket is opened, and this intent emits nothing.
                val userId = getUserSocketsTokenUseCase.getUserPhone()
                if (userId != null) {
                    // The realtime ride updates flag is read when the socket opens, so later flag
                    // changes do not affect an open socket.
                    return@flatMap tripUpdatesUseCase.openSocket(
                        it.bookingId,
                        userId,
                        it.isSocketsLogNeeded,
                        getBookingRealtimeRideUpdatesFlagUseCase.isEnabled()
                    )
                } else {
                    return@flatMap Observable.empty()
                }
            }
            .openSubscription()
            .launchUpdates { tripUpdate ->
                BookingDetailsResult.TripUpdate(tripUpdate)
            }

        val unAvailableBanner = intents
            .ofType(BookingDetailsIntent.CheckRideUnavailableLocationBannerConfig::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.UnAvailableState.UnAvailableIdle) {
                try {
                    BookingDetailsResult.UnAvailableState.UnAvailableSuccess(
                        busLocationUnavailableBannerEnabledKeyUseCase.isEnabled()
                    )
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.UnAvailableState.UnAvailableError(e)
                }
            }

        val deductionFee = intents.ofType(BookingDetailsIntent.GetDeductionFee::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.PaymentState.PaymentIdle) {
                try {
                    val response = getDeductionFeeUseCase.getDeductionFee(it.bookingId)
                    BookingDetailsResult.PaymentState.PaymentSuccess(ServiceLocator.feeMapper.map(response))
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.PaymentState.PaymentError(e)
                }
            }

        val shareTripToken = intents.ofType(BookingDetailsIntent.GetShareTripToken::class.java).openSubscription()
            .mapToResult(BookingDetailsResult.ShareTripState.ShareTripIdle) {
                try {
                    val result = getBookingInfoUseCase.getShareTripToken(it.bookingId)
                    BookingDetailsResult.ShareTripState.ShareTripSuccess(result)
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.ShareTripState.ShareTripError(e)
                }

            }

        val cancelBooking = intents.ofType(BookingDetailsIntent.CancelBookingDetails::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.CancelBookingState.CancelBookingIdle) {
                try {
                    val waypointsCoordinates = it.coordinates?.let { item ->
                        ServiceLocator.coordinatesMapper.reverseMap(item)
                    }

                    // Cancellation must succeed before feedback reasons are fetched. A failure in
                    // either step yields a cancel error, even after the booking was cancelled.
                    cancelBookingUseCase.cancelBooking(it.bookingId, waypointsCoordinates)

                    // When feedback is not required, reasons are null and no feedback request is
                    // made.
                    if (it.isFeedbackRequired) {
                        BookingDetailsResult.CancelBookingState.CancelBookingSuccess(
                            true, getCancelBookingFeedbackUseCase.getCancelBookingFeedback(
                                it.bookingId
                            ).map { reason -> ServiceLocator.cancelMapper.map(reason) }
                        )
                    } else {
                        BookingDetailsResult.CancelBookingState.CancelBookingSuccess(
                            false, null
                        )
                    }
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.CancelBookingState.CancelBookingError(e)
                }
            }

        val cancelBookingFeedback = intents.ofType(BookingDetailsIntent.CancelBookingFeedback::class.java)
            .openSubscription()
            .mapToResult(BookingDetailsResult.BrokenPromiseState.FeedbackIdle) {
                try {
                    cancelBookingFeedbackUseCase.cancelBookingFeedback(it.bookingId, it.feedbackRequest)
                    BookingDetailsResult.BrokenPromiseState.FeedbackSuccess
                } catch (e: Exception) {
                    logError(info = it, throwable = e)
                    BookingDetailsResult.BrokenPromiseState.FeedbackError(e)
                }
            }

        val ratedOnGooglePlay = intents.ofType(BookingDetailsIntent.CheckIfRatedOnGooglePlay::class.java)
            .openSubscription()
            .subscribeState {
                val hasBeenRated = checkGooglePlayRateUseCase.isLoggedIn()
                BookingDetailsResult.RatedOnGooglePlayBefore(hasBeenRated)
            }

        val setRatedOnGooglePlay = intents.ofType(BookingDetailsIntent.SetRatedOnGooglePlay::class.java)
            .openSubscription()
            .subscribeState {
                // After the use case call, the state always records that a rating happened,
                // without reading it back.
                setGooglePlayRatedUseCase.clearSession()
                BookingDetailsResult.RatedOnGooglePlayBefore(true)

            }

        val toggleMapView = intents.ofType(BookingDetailsIntent.ToggleMapView::class.java)
            .openSubscription()
            .subscribeState {
                // Each toggle emits the same marker result, and the view handles the switching.
                BookingDetailsResult.MapViewToggled
            }

        // Reduces every incoming result into the view state and publishes each new state.
        launch {
            var state = BookingDetailsViewState()
            // The loop ends when the actor's scope is cancelled. The state lives only in this
            // local variable, so a new launch starts again from a fresh BookingDetailsViewState.
            while (isActive) {
                // Exactly one received result is reduced per loop turn. Every branch builds on the
                // latest state, so results from different intents never overwrite each other's
                // fields, only their own.
                state = select<BookingDetailsViewState> {
                    coachMarksStatus.onReceive { state.copy(coachMarksResult = it) }
                    coachMarksDismiss.onReceive { state.copy(coachMarksResult = it) }
                    wayPoints.onReceive { state.copy(routeState = it) }
                    tripConfig.onReceive { state.copy(routeDetailState = it) }
                    tripUpdates.onReceive { state.copy(tripUpdate = it) }
                    unAvailableBanner.onReceive { state.copy(unAvailableState = it) }
                    deductionFee.onReceive { state.copy(paymentState = it) }
                    shareTripToken.onReceive { state.copy(shareTripState = it) }
                    cancelBooking.onReceive { state.copy(cancelBookingState = it) }
                    cancelBookingFeedback.onReceive { state.copy(brokenPromiseState = it) }
                    // Both the refresh and the initial load go through the same reducer. A silent
                    // refresh therefore replaces the booking info exactly as the first load does,
                    // but without the loading step.
                    refreshBookingDetailsInfo.onReceive { processResult(it, state) }
                    bookingDetailsInfo.onReceive { processResult(it, state) }
                    ratedOnGooglePlay.onReceive { state.copy(ratedOnGooglePlayBefore = it) }
                    setRatedOnGooglePlay.onReceive { state.copy(ratedOnGooglePlayBefore = it) }
                    toggleMapView.onReceive { state.copy(mapViewState = it) }
                }
                // Every reduced state is published, including the ones where only one field
                // changed, so observers always see the full current view state.
                intentStream.accept(state)
            }
        }

    }
}
