package app.booking.confirm

import app.booking.BookTripUseCase
import booking.actions.BookingGetter
import booking.actions.BookingSubmitter
import booking.actions.SeatUpdater
import app.booking.confirm.BookingConfigViewState.BookingConfigPayload
import app.booking.confirm.BookingState.BookingConfirmationState
import app.booking.confirm.BookingState.BookingConfirmationState.BookingConfirmationError
import app.booking.confirm.BookingState.BookingConfirmationState.BookingConfirmationIdle
import app.booking.confirm.BookingState.BookingConfirmationState.BookingConfirmationSuccess
import app.booking.confirm.BookingState.BookingRequestState.BookingRequestError
import app.booking.confirm.BookingState.BookingRequestState.BookingRequestIdle
import app.booking.confirm.BookingState.BookingRequestState.BookingRequestSuccess
import app.booking.confirm.BookingState.CancelState.CancelIdle
import app.booking.confirm.BookingState.FareState
import app.booking.confirm.BookingState.PromoSubmitState
import app.booking.confirm.BookingState.ReminderState.ReminderIdle
import app.booking.confirm.BookingState.ReminderState.ReminderSuccess
import app.booking.confirm.BookingState.RideDetailsState
import app.booking.confirm.BookingState.RideDetailsState.RideDetailsError
import app.booking.confirm.BookingState.RideDetailsState.RideDetailsIdle
import app.booking.confirm.BookingState.RideDetailsState.RideDetailsSuccess
import app.booking.confirm.BookingState.RouteState.RouteError
import app.booking.confirm.BookingState.RouteState.RouteIdle
import app.booking.confirm.BookingState.RouteState.RouteSuccess
import app.booking.confirm.BookingState.SeatChangeOutcome
import app.booking.confirm.BookingState.SeatChangeOutcome.SeatChangeOutcomeError
import app.booking.confirm.BookingState.SeatChangeOutcome.SeatChangeOutcomeSuccess
import app.booking.confirm.BookingState.SeatChangeResult
import app.booking.confirm.BookingState.UserDebtState
import app.booking.passengers.EntryListFactory
import app.booking.passengers.PassengerListUtils
import app.channels.ChannelMapper
import app.coachmarks.CoachMarksUseCase
import app.domain.UserRegionResolver
import app.domain.usecase.ConfigFlagUseCase
import app.domain.usecase.FeatureFlagUseCase
import app.domain.usecase.FirebaseFlagUseCase
import app.domain.usecase.QueryTripUseCase
import app.domain.usecase.RateConfigUseCase
import app.domain.usecase.ThresholdConfigUseCase
import app.domain.usecase.UpdateTripWithDefaultsUseCase
import app.mapper4.ServiceLocator
import app.model2.NewBadgeFeatureProperties
import app.model2.NudgeType
import app.payment.PaymentInteractor
import app.pricing.CalculateTripPriceUseCase
import app.seating.PassengerDetailsState
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.usecases.CityQueryUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.models.requests.travel.payment.AuthorizeCardResponse
import io.galvito.usecases.booking.book.exceptions.BookingError
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import marketplace.passengers.details.addPassengerFields
import marketplace.passengers.details.removeLastPassengerFields
import app.payment2.setFailure
import app.payment2.setLoading
import app.payment2.setSuccess
import io.galvito.remote.api.errors.ResponseError
import kotlin.jvm.internal.Ref

class ConfirmBookingViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val bookTripUseCase: BookTripUseCase,
    private val calculateTripPriceUseCase: CalculateTripPriceUseCase,
    private val getTripWayPointsUseCase: UpdateTripWithDefaultsUseCase,
    private val getTripConfig: QueryTripUseCase,
    private val authorizeCardUseCase: PaymentInteractor,
    private val getCancellationPolicyEnabledPreBookingFlagUseCase: FirebaseFlagUseCase,
    private val getTripReminderEnabledFlagKeyUseCase: FeatureFlagUseCase,
    private val getTripReminderBeforePickupTimeFlagKeyUseCase: RateConfigUseCase,
    private val getTripReminderWalkToStationFactorFlagKeyUseCase: ThresholdConfigUseCase,
    private val getPackageCrossSellingFlagKeyUseCase: ConfigFlagUseCase,
    private val initializeMarketplaceBookingParametersUseCase: SeatUpdater,
    private val getMarketplaceBookingParameters: BookingGetter,
    private val updateMarketplaceBookingParametersUseCase: BookingSubmitter,
    private val coachMarksUseCase: CoachMarksUseCase,
) : ChannelMapper<ConfirmBookingIntent, ConfirmBookingViewState>(backgroundDispatcher) {

    private val stateRelay: BehaviorRelay<ConfirmBookingViewState> = BehaviorRelay.create()

    override val state: BehaviorRelay<ConfirmBookingViewState>
        get() = stateRelay

    override fun bindIntents(intents: Observable<ConfirmBookingIntent>) {
        // Each intent type gets its own channel; the reducer loop below selects across all of
        // them, so a channel that is never received from would stall its producer.
        val authorizeCardChannel = intents
            .ofType(ConfirmBookingIntent.AuthorizeCardIntent::class.java)
            .openSubscription()
            .mapToResult(BookingState.PaymentResult.PaymentResultIdle) {
                // Any exception from the authorization step is turned into PaymentResultError, so
                // this channel never fails the reducer loop.
                try {
                    // No authorization request is made here, so this always ends in an error result.
                    val response: AuthorizeCardResponse = authorizeCardUseCase.let { throw NullPointerException() }
                    BookingState.PaymentResult.PaymentResultSuccess(response.paymentUrl)
                } catch (error: Exception) {
                    BookingState.PaymentResult.PaymentResultError(error)
                }
            }

        // This handler only reads cached data, so a missing user leaves hasCreditCard and
        // shouldShowChangePaymentBanner at false instead of failing the screen.
        val initialChannel = intents
            .ofType(ConfirmBookingIntent.InitialIntent::class.java)
            .openSubscription()
            .launchCollector { intent ->
                var hasCreditCard = false
                var shouldShowChangePaymentBanner = false

                try {
                    val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                    // A null cached user is not an error; the defaults above stand.
                    if (userInfo != null) {
                        hasCreditCard = userInfo.hasCreditCard
                    }
                    // The banner is shown only when the user's city lists
                    // BOOKING_CONFIRMATION_CHANGE among the new-badge screens; any null on the
                    // chain yields false.
                    userInfo?.city?.id?.let { cityId ->
                        shouldShowChangePaymentBanner =
                            getCityConfigurationsCacheUseCase.getCity(cityId)?.features?.newBadge?.options?.screens
                                ?.contains(NewBadgeFeatureProperties.Options.Screen.BOOKING_CONFIRMATION_CHANGE)
                                ?: false
                    }
                } catch (error: Exception) {
                    // Cache failures are logged and swallowed so the initial result is still
                    // emitted with default flags.
                    logError(intent = intent, error = error)
                }

                // Read outside the try, so a failure here is not caught by the block above.
                val packageCrossSellingFlag = getPackageCrossSellingFlagKeyUseCase.isEnabled()

                // The nudge flag is the negation of what shouldShowNudge returns for
                // MAP_TOGGLE_VIEW_NUDGE.
                val shouldShowNudge =
                    !coachMarksUseCase.shouldShowNudge(NudgeType.MAP_TOGGLE_VIEW_NUDGE)

                BookingState.InitialResult(
                    ridePrice = intent.ridePrice,
                    seatCount = intent.availableSeatsCount,
                    isCommuterPackageApplied = intent.isCommuterPackageApplied,
                    shouldShowChangePaymentBanner = shouldShowChangePaymentBanner,
                    hasCreditCard = hasCreditCard,
                    packageCrossSellingFlag = packageCrossSellingFlag,
                    shouldShowMapViewToggleNudge = shouldShowNudge
                )
            }

        // Recalculates the price for the seat count already stored in the marketplace booking, not
        // a count carried by the intent.
        val updatePassengersDetailsChannel: ReceiveChannel<SeatChangeResult> = intents
            .ofType(ConfirmBookingIntent.UpdatePassengersDetailsStatus::class.java)
            .openSubscription()
            .mapToResult(SeatChangeResult.SeatChangeIdle) { updatePassengersDetailsStatus ->
                try {
                    // Read once so the same snapshot of seatsCount and passengers is used for both
                    // pricing and the result.
                    val marketPlaceBooking = getMarketplaceBookingParameters.getBooking()
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(updatePassengersDetailsStatus.tripType)

                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = updatePassengersDetailsStatus.tripId,
                            tripType = tripType,
                            pickupPlaceId = updatePassengersDetailsStatus.pickupId,
                            dropOffPlaceId = updatePassengersDetailsStatus.dropOffId,
                            seatsCount = marketPlaceBooking.seatsCount,
                            promotionCode = updatePassengersDetailsStatus.promotionCode,
                            subscriptionId = updatePassengersDetailsStatus.subscriptionId,
                            searchSessionId = updatePassengersDetailsStatus.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> {
                            // On a successful price the stored passengers must already exist; a
                            // null list throws here and is handled by the catch below as an error.
                            val passengerDetail =
                                marketPlaceBooking.locationSelection?.passengers?.let { PassengerListUtils.buildSortedEntries(it) }
                                    ?: error("Passengers details must be provided by that time.")

                            SeatChangeResult.SeatChangeSuccess(
                                seatCount = marketPlaceBooking.seatsCount,
                                ridePrice = ServiceLocator.tripPriceMapper.toPresentation(priceResult.data),
                                passengersDetailsState = if (marketPlaceBooking.showPassengers) PassengerDetailsState.Added(
                                    passengerDetail
                                ) else PassengerDetailsState.Empty
                            )
                        }

                        is RequestResult.Error -> {
                            // On a pricing error the stored booking is rebuilt for oldSeatsCount,
                            // rolling the passenger list back to the previous seat count.
                            val passengersState =
                                buildSeatSelection(updatePassengersDetailsStatus.oldSeatsCount)

                            // buildSeatSelection returns null when no location selection is
                            // stored, so this throws and falls through to the catch below.
                            SeatChangeResult.SeatChangeError(priceResult.exception, passengersState!!)
                        }
                    }
                } catch (ex: Exception) {
                    logError(intent = updatePassengersDetailsStatus, error = ex)
                    // The fallback calls buildSeatSelection again; if it returns null the non-null
                    // assertion throws out of this handler rather than producing a result.
                    SeatChangeResult.SeatChangeError(
                        ex,
                        buildSeatSelection(updatePassengersDetailsStatus.oldSeatsCount)!!
                    )
                }
            }

        val applyPromoCodeChannel = intents
            .ofType(ConfirmBookingIntent.ApplyPromoCode::class.java)
            .openSubscription()
            .launchCollector {
                applyPromoCodeMapper(it)
            }

        // Reprices with promotionCode set to null so the fare reflects the trip without any promo.
        val removeAppliedPromoCode = intents
            .ofType(ConfirmBookingIntent.RemoveAppliedPromoCode::class.java)
            .openSubscription()
            .launchCollector {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(it.tripType)
                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = it.tripId,
                            tripType = tripType,
                            pickupPlaceId = it.pickupId,
                            dropOffPlaceId = it.dropOffId,
                            seatsCount = it.seatsCount,
                            promotionCode = null,
                            subscriptionId = it.subscriptionId,
                            searchSessionId = it.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> FareState.FareSuccess(
                            farePayload = FareState.FarePayload.FarePayloadSuccess(
                                tripPrice = ServiceLocator.tripPriceMapper.toPresentation(priceResult.data)
                            )
                        )

                        is RequestResult.Error -> FareState.FareError(priceResult.exception)
                    }
                } catch (error: Exception) {
                    logError(
                        intent = it,
                        error = error
                    )
                    FareState.FareError(error)
                }
            }

        val userDebtHandlerChannel = intents
            .ofType(ConfirmBookingIntent.UserDebt::class.java)
            .openSubscription()
            .mapToResult(UserDebtState.UserDebtIdle) { userDebtHandler(it) }

        // The new seat count is used both for pricing and for resizing the stored passenger list.
        val updateSeatsCountChannel = intents
            .ofType(ConfirmBookingIntent.UpdateSeatsCount::class.java)
            .openSubscription()
            .mapToResult(SeatChangeOutcome.SeatChangeOutcomeIdle) { updateSeatsCount ->
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(updateSeatsCount.tripType)
                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = updateSeatsCount.tripId,
                            tripType = tripType,
                            pickupPlaceId = updateSeatsCount.pickupId,
                            dropOffPlaceId = updateSeatsCount.dropOffId,
                            seatsCount = updateSeatsCount.newSeatsCount,
                            promotionCode = updateSeatsCount.promotionCode,
                            subscriptionId = updateSeatsCount.subscriptionId,
                            searchSessionId = updateSeatsCount.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> SeatChangeOutcomeSuccess(
                            seatCount = updateSeatsCount.newSeatsCount,
                            ridePrice = ServiceLocator.tripPriceMapper.toPresentation(priceResult.data),
                            bookingDetails = buildSeatSelection(updateSeatsCount.newSeatsCount)
                        )

                        is RequestResult.Error -> SeatChangeOutcomeError(priceResult.exception)
                    }
                } catch (ex: Exception) {
                    logError(
                        intent = updateSeatsCount,
                        error = ex
                    )
                    SeatChangeOutcomeError(ex)
                }
            }

        // Books the trip with the current passenger details read from the last emitted view state.
        val bookTripChannel = intents
            .ofType(ConfirmBookingIntent.BookTrip::class.java)
            .openSubscription()
            .mapToResult(BookingConfirmationIdle) {
                try {
                    val tripType = ServiceLocator.tripTypeMapper.toDomain(it.tripType)
                    val paymentMethod = ServiceLocator.paymentMethodMapper.toDomain(it.paymentMethod)
                    // Location and place suggestion are optional; they stay null when the intent
                    // has none.
                    val location = it.location?.let { item -> ServiceLocator.coordinatesMapper.toDomain(item) }
                    val bookingMode = ServiceLocator.bookingModeMapper.toDomain(it.bookingMethod)
                    val placeInfo = it.selectedPlaceSuggestionInfo?.let { item -> ServiceLocator.selectedPlaceSuggestionMapper.toDomain(item) }
                    val bookingResult = it.run {
                        bookTripUseCase.bookTrip(
                            tripId = tripId,
                            screenName = "book_trip_v2",
                            tripType = tripType,
                            pickUpId = pickupId,
                            dropOffId = dropOffId,
                            promotionCode = promotionCode,
                            seatCount = seatCount,
                            expectedPrice = expectedPrice.amount,
                            paymentMethod = paymentMethod,
                            searchSessionId = searchSessionId,
                            location = location,
                            bookingMethod = bookingMode,
                            subscriptionId = subscriptionId,
                            selectedPlaceSuggestionInfo = placeInfo,
                            discounts = findDiscounts(),
                            passengersDetails = findPassengers()
                        )
                    }

                    when (bookingResult) {
                        is RequestResult.Success -> BookingConfirmationSuccess(
                            result = BookingConfirmationState.BookingConfirmationPayload.BookingConfirmationDetails(
                                isFirstBooking = bookingResult.data.isFirstBooking,
                                bookingId = bookingResult.data.bookingId,
                                analyticsPrice = bookingResult.data.analyticsPrice,
                                pickUpTime = bookingResult.data.pickUpTime,
                                paymentUrl = bookingResult.data.paymentUrl,
                            )
                        )

                        is RequestResult.Error -> if (bookingResult.exception is BookingError) BookingConfirmationSuccess(
                            result = BookingConfirmationState.BookingConfirmationPayload.BookingConfirmationFailure(
                                bookingResult.exception as BookingError
                            )
                        ) else BookingConfirmationError(
                            bookingResult.exception
                        )
                    }
                } catch (exception: Exception) {
                    BookingConfirmationError(exception)
                }
            }

        // No promotion code is passed, so the package price is calculated without a promo.
        val applyCommuterPackageChannel = intents
            .ofType(ConfirmBookingIntent.ApplyCommuterPackage::class.java)
            .openSubscription()
            .mapToResult(PromoSubmitState.PromoSubmitIdle) {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(it.tripType)
                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = it.tripId,
                            tripType = tripType,
                            pickupPlaceId = it.pickupId,
                            dropOffPlaceId = it.dropOffId,
                            seatsCount = it.seatsCount,
                            subscriptionId = it.subscriptionId,
                            searchSessionId = it.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> PromoSubmitState.PromoSubmitSuccess(
                            result = PromoSubmitState.PromoSubmitPayload.PromoSubmitPayloadSuccess(
                                tripPrice = ServiceLocator.tripPriceMapper.toPresentation(priceResult.data)
                            )
                        )

                        is RequestResult.Error -> PromoSubmitState.PromoSubmitError(priceResult.exception)
                    }
                } catch (error: Exception) {
                    logError(
                        intent = it,
                        error = error
                    )
                    PromoSubmitState.PromoSubmitError(error)
                }
            }

        // Unapplying reprices without a subscription id and without a promo code.
        val unapplyCommuterPackageChannel = intents
            .ofType(ConfirmBookingIntent.UnApplyCommuterPackage::class.java)
            .openSubscription()
            .mapToResult(RideDetailsIdle) {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(it.tripType)

                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = it.tripId,
                            tripType = tripType,
                            pickupPlaceId = it.pickupId,
                            dropOffPlaceId = it.dropOffId,
                            seatsCount = it.seatsCount,
                            searchSessionId = it.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> RideDetailsSuccess(
                            result = RideDetailsState.RideDetailsPayload.RideDetailsPayloadSuccess(
                                tripPrice = ServiceLocator.tripPriceMapper.toPresentation(priceResult.data)
                            )
                        )

                        is RequestResult.Error -> RideDetailsError(priceResult.exception)
                    }
                } catch (error: Exception) {
                    logError(
                        intent = it,
                        error = error
                    )
                    RideDetailsError(error)
                }
            }

        val toggleFullTripOverViewChannel = intents
            .ofType(ConfirmBookingIntent.ToggleFullTripOverViewIntent::class.java)
            .openSubscription()
            .launchCollector { fullTripOverviewToggleHandler(it) }

        val mpesaScreenChannel = intents
            .ofType(ConfirmBookingIntent.MpesaScreenIntent::class.java)
            .openSubscription()
            .launchCollector { mpesaScreenIntentHandler(it) }

        // This channel is not kept and is not part of the select below, so its results never reach
        // the reducer loop.
        intents
            .ofType(ConfirmBookingIntent.CardNotAuthorizeIntent::class.java)
            .openSubscription()
            .launchCollector {
                cardNotAuthorizedMapper(it)
            }

        // Pickup and drop-off places and their travel modes are optional; each is mapped only when
        // present.
        val getRouteWaypointsChannel = intents
            .ofType(ConfirmBookingIntent.GetWayPoints::class.java)
            .openSubscription()
            .mapToResult(RouteIdle) { getRouteWaypoints ->
                try {
                    val pickupTravelModeModel =
                        getRouteWaypoints.pickupLocation?.travelMode?.let { ServiceLocator.travelModeMapper.toDomain(it) }
                    val dropOffTravelModeModel =
                        getRouteWaypoints.dropOffLocation?.travelMode?.let { ServiceLocator.travelModeMapper.toDomain(it) }
                    val pickupLocation =
                        getRouteWaypoints.pickupLocation?.let { ServiceLocator.selectedPlaceMapper.toDomain(it) }
                    val dropOffLocation =
                        getRouteWaypoints.dropOffLocation?.let { ServiceLocator.selectedPlaceMapper.toDomain(it) }
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(getRouteWaypoints.tripType)
                    val route = getTripWayPointsUseCase.execute(
                        tripId = getRouteWaypoints.tripId,
                        tripType = tripType,
                        pickupLocation = pickupLocation,
                        dropOffLocation = dropOffLocation,
                        pickupTravelMode = pickupTravelModeModel,
                        dropOffTravelMode = dropOffTravelModeModel,
                        pickupStationId = getRouteWaypoints.pickupStationId,
                        dropOffStationId = getRouteWaypoints.dropOffStationId
                    )
                    RouteSuccess(
                        routeResult = ServiceLocator.routeMapper.toPresentation(route)
                    )
                } catch (getRouteWaypointsError: Exception) {
                    logError(
                        intent = getRouteWaypoints,
                        error = getRouteWaypointsError
                    )
                    RouteError(getRouteWaypointsError)
                }
            }

        // Loads the trip configuration and, as a side effect, seeds the stored marketplace booking
        // with one seat.
        val getBookingConfigChannel = intents
            .ofType(ConfirmBookingIntent.GetBookingConfig::class.java)
            .openSubscription()
            .mapToResult(BookingRequestIdle) {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toDomain(it.tripType)
                    getTripConfig.execute(
                        tripId = it.tripId,
                        tripType = tripType,
                        pickupLocationId = it.pickupStationId,
                        dropOffLocationId = it.dropOffStationId,
                        searchSessionId = it.searchSessionId
                    ).let { result ->
                        BookingRequestSuccess(
                            userDebt = ServiceLocator.userDebtMapper.toPresentation(result.userDebtItem),
                            tripInfo = ServiceLocator.tripInfoMapper.toPresentation(result.tripInfo),
                            paymentOptions = result.paymentOptions.map { option ->
                                val paymentOptionUiModel =
                                    ServiceLocator.paymentOptionMapper.toPresentation(option)
                                // The pay-on-bus availability of every payment option is
                                // overridden with the value from the selected country.
                                val paymentMethodUiModel =
                                    paymentOptionUiModel.paymentMethod.copy(
                                        isPayOnBusAvailable = getSelectedCountryInfoUseCase.loadCode()
                                    )
                                paymentOptionUiModel.copy(
                                    paymentMethod = paymentMethodUiModel
                                )
                            },
                            commuterPackageConfig = result.commuterPackageConfig?.let { ServiceLocator.commuterPackageConfigMapper.toPresentation(it) },
                            promotions = result.promotions?.map { ServiceLocator.promoCodeMapper.toPresentation(it) },
                            fareBreakdown = result.fareBreakdown?.let { ServiceLocator.fareBreakDownMapper.toPresentation(it) },
                            cancellationPolicy = result.cancellationPolicy?.let {
                                // The cancellation policy is dropped unless the pre-booking flag
                                // is enabled, even when the trip has one.
                                if (getCancellationPolicyEnabledPreBookingFlagUseCase.isEnabled()) ServiceLocator.cancellationPolicyMapper.toPresentation(
                                    it
                                ) else null
                            },
                            packageCrossSellingFlag = getPackageCrossSellingFlagKeyUseCase.isEnabled(),
                            autoApplyPromoCodeFirstRide = result.autoApplyPromoCodeFirstRide,
                            bookingSchema = result.bookingSchema
                        ).also {
                            val tripUiModel = result.bookingSchema

                            // Placeholder passenger fields are only built when the trip has a booking schema.
                            val dynamicFormPassengerDetailsFields = tripUiModel?.let { schema ->
                                EntryListFactory.buildEntriesWithPlaceholder(
                                    tripUiModel = schema,
                                    passengersCount = 1,
                                    passengersEmail =
                                        getUserInfoFromCacheUseCase.getUserInfoFromCache()?.email,
                                    isSeatBooking = result.tripInfo.maxSeats != 1,
                                )?.map { model -> ServiceLocator.bookingModelMapper.toDomain(model) }
                            }

                            // Runs only after the success result is built; the stored booking
                            // starts at 1 seat with maxSeats from the trip info.
                            initializeMarketplaceBookingParametersUseCase.updateSeats(
                                passengersDetailsFieldsItems =
                                    tripUiModel?.passengerDetailsFieldsTemplate,
                                dynamicFormPassengerDetailsFields = dynamicFormPassengerDetailsFields,
                                initialSeatsCount = 1,
                                maxSeatsCount = result.tripInfo.maxSeats,
                            )
                        }
                    }
                } catch (ex: Exception) {
                    logError(
                        intent = it,
                        error = ex
                    )
                    BookingRequestError(ex)
                }
            }

        val setTimelyReminderDetailsChannel = intents
            .ofType(ConfirmBookingIntent.SetTimelyReminder::class.java)
            .openSubscription()
            .mapToResult(ReminderIdle) {
                // The reminder is enabled only when the feature flag is on and the pickup time is
                // still in the future.
                val isEnabled = getTripReminderEnabledFlagKeyUseCase.isFeatureEnabled()

                val beforeTripMinutes =
                    getTripReminderBeforePickupTimeFlagKeyUseCase.fetchRate()

                // Minutes to milliseconds, for example 15 minutes gives 15 * 60000 = 900000 ms.
                val beforeTripMinutesInMillis =
                    beforeTripMinutes * 60000

                val factor =
                    getTripReminderWalkToStationFactorFlagKeyUseCase.fetchThreshold()

                ReminderSuccess(
                    bookingId = it.bookingId.orEmpty(),
                    isEnabled = isEnabled && it.pickUpTime > System.currentTimeMillis(),
                    pickUpTime = it.pickUpTime,
                    beforeTripDurationInMillis = beforeTripMinutesInMillis.toLong(),
                    factor = factor
                )
            }

        val dismissNudgeChannel = intents
            .ofType(ConfirmBookingIntent.DismissMapToggleViewNudgeIntent::class.java)
            .openSubscription()
            .launchCollector {
                coachMarksUseCase.dismissNudge(NudgeType.MAP_TOGGLE_VIEW_NUDGE)
                CancelIdle
            }

        // Single reducer loop: each iteration takes whichever channel is ready first, folds its
        // result into the current state and publishes it.
        launch {
            // The loop owns the state; every reducer receives the previous state and returns the
            // next one.
            var currentState = ConfirmBookingViewState()

            while (isActive) {
                currentState = select {
                    initialChannel.onReceive { result ->
                        initialReducer(result, currentState)
                    }

                    updatePassengersDetailsChannel.onReceive { result ->
                        passengersDetailsStatusReducer(result, currentState)
                    }

                    updateSeatsCountChannel.onReceive { result ->
                        seatUpdateReducer(result, currentState)
                    }

                    applyPromoCodeChannel.onReceive { result ->
                        applyPromoReducer(result, currentState)
                    }

                    removeAppliedPromoCode.onReceive { result ->
                        removeAppliedPromoCodeReducer(result, currentState)
                    }

                    userDebtHandlerChannel.onReceive { result ->
                        userDebtStatusReducer(result, currentState)
                    }

                    bookTripChannel.onReceive { result ->
                        bookingConfirmationStatusReducer(result, currentState)
                    }

                    applyCommuterPackageChannel.onReceive { result ->
                        applyCommuterPackageReducer(result, currentState)
                    }

                    unapplyCommuterPackageChannel.onReceive { result ->
                        unapplyCommuterPackageReducer(result, currentState)
                    }

                    toggleFullTripOverViewChannel.onReceive { result ->
                        toggleFullTripOverViewReducer(result, currentState)
                    }

                    mpesaScreenChannel.onReceive { result ->
                        mpesaScreenIntentReducer(result, currentState)
                    }

                    getRouteWaypointsChannel.onReceive { result ->
                        routeWaypointsReducer(result, currentState)
                    }

                    getBookingConfigChannel.onReceive { result ->
                        bookingRequestStatusReducer(result, currentState)
                    }

                    setTimelyReminderDetailsChannel.onReceive { result ->
                        timelyReminderReducer(result, currentState)
                    }

                    authorizeCardChannel.onReceive { result ->
                        paymentResultStateReducer(result, currentState)
                    }

                    dismissNudgeChannel.onReceive { result ->
                        cancelStateReducer(result, currentState)
                    }
                }

                // Every received result is published, even when the reducer left the state
                // unchanged.
                stateRelay.accept(currentState)
            }
        }
    }

    /**
     * Copies every field of the config success into the view's booking config payload, keeping the
     * rest of the current config state.
     */
    private fun buildTripSnapshot(
        current: ConfirmBookingViewState,
        success: BookingRequestSuccess
    ): BookingConfigViewState {
        return bookingConfigSuccess(
            current = current.bookingConfigViewStateView,
            result = BookingConfigPayload.Success(
                userDebt = success.userDebt,
                tripInfo = success.tripInfo,
                paymentOptions = success.paymentOptions,
                commuterPackageConfig = success.commuterPackageConfig,
                promotions = success.promotions,
                fareBreakdown = success.fareBreakdown,
                cancellationPolicy = success.cancellationPolicy,
                packageCrossSellingFlag = success.packageCrossSellingFlag,
                autoApplyPromoCodeFirstRide = success.autoApplyPromoCodeFirstRide,
                bookingSchema = success.bookingSchema
            )
        )
    }

    /**
     * Reads the last published state, so the discounts reflect what the user last saw, not the
     * store.
     */
    private fun findDiscounts() =
        (state.value?.passengersDetailsStatusView?.passengersDetailsState as? PassengerDetailsState.Added)?.toDetailsMap()

    private fun findPassengers() =
        (state.value?.passengersDetailsStatusView?.passengersDetailsState as? PassengerDetailsState.Added)?.toPassengerMaps()

    /**
     * Always marks the promo as failed while keeping the auto-apply flag from a successful booking
     * config, or null if none loaded.
     */
    private fun buildPromoViewState(currentState: ConfirmBookingViewState) = PromoCodePayload(
        promoError = true,
        autoApplyPromoCodeFirstRide = (currentState.bookingConfigViewStateView.data as? BookingConfigPayload.Success)?.autoApplyPromoCodeFirstRide
    )

    /**
     * Resizes the stored passenger list to passengersCount, writes it back to the store, and
     * returns the matching view state.
     */
    private fun buildSeatSelection(passengersCount: Int): PassengerDetailsState? {
        val marketPlaceBooking = getMarketplaceBookingParameters.getBooking()
        val locationSelection = marketPlaceBooking.locationSelection
        if (locationSelection != null) {
            val passengerEntries = PassengerListUtils.buildSortedEntries(locationSelection.passengers)
            // Positive diff adds passenger fields, negative removes the last ones. For example
            // stored 3 seats and passengersCount 1 gives diff -2, so two entries are removed.
            val diff = passengersCount - marketPlaceBooking.seatsCount

            val updatedModels = if (diff < 0) {
                removeLastPassengerFields(passengerEntries, diff.absoluteValue)
            } else {
                addPassengerFields(passengerEntries, diff, marketPlaceBooking)
            }
            val updated = locationSelection.copy(
                passengers = updatedModels.map { ServiceLocator.bookingModelMapper.toDomain(it) },
                seatsCount = if (marketPlaceBooking.showPassengers && diff < 0) {
                    locationSelection.seatsCount + diff
                } else {
                    locationSelection.seatsCount
                },
            )
            updateMarketplaceBookingParametersUseCase.submitOption(updated, passengersCount)
            // Reads the booking again after the submit so showPassengers reflects the updated
            // store.
            return if (getMarketplaceBookingParameters.getBooking().showPassengers) {
                PassengerDetailsState.Added(PassengerListUtils.buildSortedEntries(updated.passengers))
            } else {
                PassengerDetailsState.Empty
            }
        }
        // Without a location selection only the seat count is stored, and the caller receives
        // null.
        updateMarketplaceBookingParametersUseCase.submitOption(null, passengersCount)
        return null
    }

    companion object


    private suspend fun collectSwitch(
        switchState: BookingState.ResetState.ResetIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Throws if the toggle state has no data yet; this reducer assumes the toggle has already
        // been seeded with a value before any reset arrives.
        val currentToggleState = viewState.element.launchMpesaViewState.data!!
        viewState.element =
            viewState.apply {
                // The outer assignment rewrites the same value set inside apply, so the copy is
                // written once; flipping the stored flag is the whole effect.
                viewState.element =
                    element.copy(
                        launchMpesaViewState =
                            element.launchMpesaViewState.toSuccess(
                                launchMpesa = !currentToggleState,
                            ),
                    )
            }.element
    }

    private suspend fun collectQuantity(
        quantityState: BookingState.RouteState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // The waypoints state is read before the branch so each outcome derives from the current
        // value rather than a fresh one.
        val wayPointsState = viewState.element.wayPoints

        val newWayPointsState =
            when (quantityState) {
                is BookingState.RouteState.RouteSuccess -> wayPointsState.toSuccess(quantityState.routeUiModel)
                is BookingState.RouteState.RouteIdle -> wayPointsState.toLoading()
                is BookingState.RouteState.RouteError -> wayPointsState.toFailure(getErrorMessage(quantityState.throwable))
            }

        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        wayPoints = newWayPointsState,
                    )
            }.element
    }

    private suspend fun collectPayment(
        reminderState: BookingState.BookingRequestState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Each branch reads the latest view state itself because earlier reducers may have
        // replaced it since this call began.
        when (reminderState) {
            is BookingState.BookingRequestState.BookingRequestSuccess -> {
                val promoCodeDetailsData = viewState.element.bookingDetails.data

                // Without booking details there is no payload to carry the promo code, so only the
                // booking config snapshot is refreshed.
                when (promoCodeDetailsData) {
                    null -> {
                        viewState.element = viewState.element.copy(
                            bookingConfigViewState = buildTripSnapshotFor(
                                state = viewState.element,
                                requestState = reminderState
                            )
                        )
                    }

                    else -> {
                        // The package config is optional; a missing config or missing subscription
                        // data both fall through to applying the promo code.
                        val commuterPackageDetails = reminderState.commuterPackageConfig
                        val packageSubscriptionData = commuterPackageDetails?.packageSubscriptionData

                        val updatedPromoCode =
                            PromoCodePayload(
                                shouldApplyPromoCode = when {
                                    commuterPackageDetails != null && packageSubscriptionData != null -> {
                                        // A promo code is applied only when the subscription
                                        // reports no remaining bookings, so package rides that are
                                        // still covered skip the promo.
                                        !packageSubscriptionData.remainingBookings
                                    }
                                    else -> true
                                },
                                promoCode = reminderState.promoCode,
                            )

                        var latestStateViewState = viewState.element

                        // The snapshot is built from the state before this copy, so it never sees
                        // the promo code written in the same step.
                        latestStateViewState = latestStateViewState.copy(
                            bookingDetails = latestStateViewState.bookingDetails.toSuccess(
                                promoCodeDetailsData.copy(
                                    promoCodeDetails = updatedPromoCode,
                                ),
                            ),
                            bookingConfigViewState = buildTripSnapshotFor(
                                state = latestStateViewState,
                                requestState = reminderState
                            ),
                        )
                        viewState.element = latestStateViewState
                    }
                }
            }

            is BookingState.BookingRequestState.BookingRequestIdle -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        bookingConfigViewState = latestStateViewState.bookingConfigViewState.toLoading(),
                    )

                viewState.element = latestStateViewState
            }

            is BookingState.BookingRequestState.BookingRequestError -> {
                var latestStateViewState = viewState.element

                // An error is stored as a success carrying a Failure payload, letting the screen
                // show a retry view; only a NoConnection error is flagged as a network error.
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingConfigViewState =
                            latestStateViewState.bookingConfigViewState.toSuccess(
                                payload =
                                    Failure(
                                        isNetworkError = reminderState.throwable is ResponseError.NoConnection,
                                    ),
                            ),
                    )

                viewState.element = latestStateViewState
            }
        }
    }

    private suspend fun collectCoupon(
        outcome: BookingState.ReminderState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Every state other than success, including errors, puts the reminder view back into
        // loading.
        when (outcome) {
            is BookingState.ReminderState.ReminderSuccess -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        setTimelyReminderViewState =
                            latestStateViewState.setTimelyReminderViewState.toSuccess(
                                updatedPayload =
                                    SetReminderPayload(
                                        setReminder = outcome.setReminder,
                                        bookingId = outcome.bookingId,
                                        pickupTime = outcome.pickUpTime,
                                        pickUpBuffer = outcome.pickUpBuffer,
                                        walkToStationFactor = outcome.walkToStationFactor,
                                    ),
                            ),
                    )
                viewState.element = latestStateViewState
            }

            else -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        setTimelyReminderViewState =
                            latestStateViewState.setTimelyReminderViewState.toLoading(),
                    )
                viewState.element = latestStateViewState
            }
        }
    }

    private suspend fun collectMessage(
        action: BookingState.PaymentResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // An absent payment URL becomes an empty string, so a success state always holds a
        // non-null URL.
        val authorizeCardViewState = viewState.element.authorizeCardIntent

        val newAuthorizeCardState =
            when (action) {
                is BookingState.PaymentResult.PaymentResultIdle -> authorizeCardViewState.setLoading()
                is BookingState.PaymentResult.PaymentResultSuccess -> authorizeCardViewState.setSuccess(action.paymentUrl.orEmpty())
                is BookingState.PaymentResult.PaymentResultError ->
                    authorizeCardViewState.setFailure(
                        message = getErrorMessage(action.throwable),
                    )
            }

        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        authorizeCardIntent = newAuthorizeCardState,
                    )
            }.element
    }

    private suspend fun collectLoading(
        event: BookingState.CancelState.CancelIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // A cancel-idle event marks the nudge as dismissed; nothing from the event itself is read.
        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        dismissMapToggleViewNudge = viewState.element.dismissMapToggleViewNudge.toSuccess(),
                    )
            }.element
    }

    private suspend fun collectAddress(
        event: BookingState.InitialResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // Seats start at 1 in both the trip and booking payloads so that later seat changes begin
        // from a single seat.
        var latestStateViewState = viewState.element

        viewState.element = latestStateViewState.copy(
            initTrip = latestStateViewState.initTrip.toSuccess(
                InitTripViewStatePayload(
                    seatsCount = 1,
                    tripPrice = event.ridePrice,
                    availableSeatsCount = event.availableSeatsCount,
                    commuterPackageApplied = event.commuterPackageApplied,
                    shouldShowChangePaymentBadge = event.shouldShowChangePaymentBadge,
                    userHasCard = event.userHasCard,
                    showMapToggleViewNudge = event.showToggleViewNudge,
                ),
            ),
            bookingDetails = latestStateViewState.bookingDetails.toSuccess(
                BookingDetailsPayload(
                    seatsCount = 1,
                    price = event.ridePrice,
                    promoCodeDetails = if (event.commuterPackageApplied) {
                        // With a commuter package applied the promo is cleared and disabled, since
                        // the package covers the ride.
                        PromoCodePayload(
                            promoCode = null,
                            shouldApplyPromoCode = false,
                        )
                    } else {
                        // Outside a package the promo also starts empty and off; it is filled in
                        // once a booking request succeeds.
                        latestStateViewState.getPromoViewState()
                    },
                    isCommuterPackageApplied = event.commuterPackageApplied,
                    isPackageCrossSellFlagEnabled = event.packageCrossSellFlagEnabled
                ),
            ),
        )
    }

    private suspend fun collectSlot(
        event: BookingState.SeatChangeResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        var latestStateViewState = viewState.element

        when (event) {
            is BookingState.SeatChangeResult.SeatChangeIdle -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingDetails =
                            latestStateViewState.bookingDetails.toLoading(),
                    )
            }

            is BookingState.SeatChangeResult.SeatChangeSuccess -> {
                // Throws if booking details have no data; a seat change is only expected after the
                // initial result has seeded them.
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatus =
                            latestStateViewState.passengersDetailsStatus.withSuccess(
                                event.passengersDetailsStatus,
                            ),
                        bookingDetails =
                            latestStateViewState.bookingDetails.toSuccess(
                                updatedPayload =
                                    latestStateViewState.bookingDetails.data!!.copy(
                                        price = event.tripPrice,
                                        seatsCount = event.newSeatsCount,
                                    ),
                            ),
                    )
            }

            is BookingState.SeatChangeResult.SeatChangeError -> {
                // On error the passengers status is still updated as success, while only the
                // booking details move to failure.
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatus =
                            latestStateViewState.passengersDetailsStatus.withSuccess(
                                event.passengersDetailsStatus,
                            ),
                        bookingDetails =
                            latestStateViewState.bookingDetails.toFailure(
                                errorMessage = getErrorMessage(event.throwable),
                            ),
                    )
            }
        }

        viewState.element = latestStateViewState
    }

    private suspend fun collectError(
        event: BookingState.SeatChangeOutcome,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        var latestStateViewState = viewState.element

        when (event) {
            is BookingState.SeatChangeOutcome.SeatChangeOutcomeIdle -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingDetails =
                            latestStateViewState.bookingDetails.toLoading(),
                    )
            }

            is BookingState.SeatChangeOutcome.SeatChangeOutcomeSuccess -> {
                // Passengers status is kept unchanged when the outcome carries none, unlike the
                // seat change result which always overwrites it.
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatus =
                            if (event.passengersDetailsStatus != null) {
                                latestStateViewState.passengersDetailsStatus.withSuccess(
                                    event.passengersDetailsStatus,
                                )
                            } else {
                                latestStateViewState.passengersDetailsStatus
                            },
                        bookingDetails =
                            latestStateViewState.bookingDetails.toSuccess(
                                updatedPayload =
                                    latestStateViewState.bookingDetails.data!!.copy(
                                        price = event.tripPrice,
                                        seatsCount = event.newSeatsCount,
                                    ),
                            ),
                    )
            }

            is BookingState.SeatChangeOutcome.SeatChangeOutcomeError -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingDetails =
                            latestStateViewState.bookingDetails.toFailure(
                                errorMessage = getErrorMessage(event.throwable),
                            ),
                    )
            }
        }

        viewState.element = latestStateViewState
    }

    private fun ConfirmBookingViewState.getPromoViewState() =
        PromoCodePayload(
            promoCode = null,
            shouldApplyPromoCode = false,
        )

    private fun buildTripSnapshotFor(
        state: ConfirmBookingViewState,
        requestState: BookingState.BookingRequestState.BookingRequestSuccess,
    ) = state.bookingConfigViewState

    /**
     * A throwable without a message yields an empty string instead of null.
     */
    private fun getErrorMessage(throwable: Throwable) = throwable.message.orEmpty()

    private suspend fun collectDelivery(
        action: BookingState.SeatLockState.SeatLockIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // The overview toggle must already hold a value, or the negation below throws.
        var stateViewState = viewState.element
        stateViewState = stateViewState.copy(
            fullTripOverviewViewState = stateViewState.fullTripOverviewViewState.toSuccess(
                isCommuterPackageUser = !stateViewState.fullTripOverviewViewState.data!!,
            ),
            // Cycles the overview mode: pickup -> drop-off -> full -> pickup; no mode yet means full.
            newDesignFullTripOverviewViewState = stateViewState.newDesignFullTripOverviewViewState.withSuccess(
                macroType = when (stateViewState.newDesignFullTripOverviewViewState.data) {
                    // With no mode set yet the first tap goes straight to the full overview.
                    null -> FullTripOverview.FULL
                    FullTripOverview.PICKUP -> FullTripOverview.DROP_OFF
                    FullTripOverview.DROP_OFF -> FullTripOverview.FULL
                    FullTripOverview.FULL -> FullTripOverview.PICKUP
                }
            )
        )
        viewState.element = stateViewState
    }
}
