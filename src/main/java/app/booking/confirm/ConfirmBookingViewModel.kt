/*
 * Turns a stream of booking-confirmation intents into one published view state. bind splits the
 * intents by type into separate receive channels, and each channel runs its own handler that calls
 * use cases for pricing, booking, routes, trip config, reminders and nudges, producing an Outcome.
 * One coroutine then loops over all channels with select, folds each result into a Ref-held
 * ConfirmBookingViewState through the collect* functions or the reducer classes, and pushes the
 * new state to the relay. Two pieces of state are shared: the relay, which the booking handler
 * reads back for passenger data, and the marketplace booking parameters. The booking-config
 * handler seeds those parameters, and buildSeatSelection later reads and rewrites them when seat
 * or passenger counts change.
 */
package app.booking.confirm

import app.booking.BookTripUseCase
import booking.actions.BookingGetter
import booking.actions.BookingSubmitter
import booking.actions.SeatUpdater
import app.booking.confirm.BookingConfigViewState.BookingConfigPayload
import app.booking.confirm.BookingState.BookingConfirmationState
import app.booking.confirm.BookingState.BookingConfirmationState.Error as BookingConfirmationError
import app.booking.confirm.BookingState.BookingConfirmationState.BookingConfirmationIdle
import app.booking.confirm.BookingState.BookingConfirmationState.Success as BookingConfirmationSuccess
import app.booking.confirm.BookingState.BookingRequestState.Error as BookingRequestError
import app.booking.confirm.BookingState.BookingRequestState.BookingRequestIdle
import app.booking.confirm.BookingState.BookingRequestState.Success as BookingRequestSuccess
import app.booking.confirm.BookingState.CancelState.CancelIdle
import app.booking.confirm.BookingState.FareState
import app.booking.confirm.BookingState.PromoSubmitState
import app.booking.confirm.BookingState.ReminderState.ReminderIdle
import app.booking.confirm.BookingState.ReminderState.Success as ReminderSuccess
import app.booking.confirm.BookingState.RideDetailsState
import app.booking.confirm.BookingState.RideDetailsState.Error as RideDetailsError
import app.booking.confirm.BookingState.RideDetailsState.RideDetailsIdle
import app.booking.confirm.BookingState.RideDetailsState.Success as RideDetailsSuccess
import app.booking.confirm.BookingState.RouteState.Error as RouteError
import app.booking.confirm.BookingState.RouteState.RouteIdle
import app.booking.confirm.BookingState.RouteState.Success as RouteSuccess
import app.booking.confirm.BookingState.SeatChangeOutcome
import app.booking.confirm.BookingState.SeatChangeOutcome.Error as SeatChangeOutcomeError
import app.booking.confirm.BookingState.SeatChangeOutcome.Success as SeatChangeOutcomeSuccess
import app.booking.confirm.BookingState.SeatChangeResult
import app.booking.confirm.BookingState.UserDebtState
import app.booking.passengers.buildEntriesWithPlaceholder
import app.booking.passengers.buildSortedEntries
import app.channels.ChannelMapper
import app.usecases.CoachMarksUseCase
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
import booking.usecases.CalculateTripPriceUseCase
import app.model2.RouteItem
import app.model2.TripConfigItem
import app.model2.TripPrice
import app.seating.PassengerDetailsState
import app.state.Named
import app.state.Outcome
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

/**
 * The constructor takes only use cases and the dispatcher, which goes to the ChannelMapper base.
 * The one field the class creates is stateRelay; the working view state lives inside the reducer
 * coroutine that bind starts, so nothing else in the class mutates it.
 */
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
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Created with no initial value, so stateSubject.value is null until the reducer loop
     * publishes its first state; findDiscounts and findPassengers use safe calls for that case. As
     * a BehaviorRelay it keeps the latest state and replays it to each new subscriber.
     */
    private val stateRelay: BehaviorRelay<ConfirmBookingViewState> = BehaviorRelay.create()

    /**
     * Returns the same relay the reducer loop writes to, so reading stateSubject.value anywhere in
     * this class gives the last state published, not the loop's working copy.
     */
    override val stateSubject: BehaviorRelay<ConfirmBookingViewState>
        get() = stateRelay

    /** The base's mapToResult, called on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapIntentsToResult")
    private fun <T : Named> ReceiveChannel<T>.mapToResult(inProgress: Outcome? = null, mapper: suspend (T) -> Outcome) =
        mapToResult(this as ReceiveChannel<Named>, inProgress) { mapper(it as T) }

    /**
     * Same as mapToResult but passes null for the in-progress outcome; bind uses it for the
     * intents that have no idle outcome of their own.
     */
    private fun <T : Named> ReceiveChannel<T>.launchCollector(mapper: suspend (T) -> Outcome) = mapToResult(null, mapper)

    /**
     * Every channel is built before the reducer coroutine is launched, so each one is already
     * listed in the select when its first result arrives. Each ofType keeps one intent class, and
     * openSubscription turns that filtered Observable into a ReceiveChannel.
     */
    override fun bind(intents: Observable<out Named>) {
        // PaymentResultIdle is handed over as the in-progress outcome; collectMessage maps it to a
        // loading state, Success to the payment URL and Error to a message.
        val authorizeCardChannel = intents
            .ofType(ConfirmBookingIntent.AuthorizeCardIntent::class.java)
            .openSubscription()
            .mapToResult(BookingState.PaymentResult.PaymentResultIdle) {
                try {
                    // No authorization request is made here, so this always ends in an error result.
                    val response: AuthorizeCardResponse = authorizeCardUseCase.let { throw NullPointerException() }
                    BookingState.PaymentResult.Success(response.paymentUrl)
                } catch (error: Exception) {
                    // Any exception becomes a PaymentResult.Error value, so the mapper returns an
                    // outcome rather than throwing.
                    BookingState.PaymentResult.Error(error)
                }
            }

        // Reads the cached user and that user's city settings to decide whether the user has a
        // card and whether the change-payment badge shows. If that lookup throws, the error is
        // logged, both flags stay false and the initial result is still built.
        val initialChannel = intents
            .ofType(ConfirmBookingIntent.InitialIntent::class.java)
            .openSubscription()
            .launchCollector { intent ->
                var hasCreditCard = false
                // Becomes true only when the user's city has a newBadge screens list that contains
                // BOOKING_CONFIRMATION_CHANGE; a null anywhere along the chain ends in the elvis
                // false.
                var shouldShowChangePaymentBanner = false

                try {
                    val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                    if (userInfo != null) {
                        hasCreditCard = userInfo.hasCreditCard
                    }
                    userInfo?.city?.id?.let { cityId ->
                        shouldShowChangePaymentBanner =
                            getCityConfigurationsCacheUseCase.getCity(cityId)?.features?.newBadge?.options?.screens
                                ?.contains(NewBadgeFeatureProperties.Options.Screen.BOOKING_CONFIRMATION_CHANGE)
                                ?: false
                    }
                } catch (error: Exception) {
                    logException(args = intent, throwable = error)
                }

                // This call sits outside the try above, so an exception here is not caught by this
                // handler.
                val packageCrossSellingFlag = getPackageCrossSellingFlagKeyUseCase.isEnabled()

                // The nudge shows only while the coach-mark status for MAP_TOGGLE_VIEW_NUDGE is
                // false; dismissNudgeChannel calls dismiss for the same type.
                val shouldShowNudge =
                    !coachMarksUseCase.getStatus(NudgeType.MAP_TOGGLE_VIEW_NUDGE)

                // Price, seat count and commuter flag come straight from the intent;
                // collectAddress turns this into the initTrip and bookingDetails states with one
                // seat.
                BookingState.InitialResult(
                    ridePrice = intent.ridePrice,
                    availableSeatsCount = intent.availableSeatsCount,
                    isCommuterPackageApplied = intent.isCommuterPackageApplied,
                    shouldShowChangePaymentBadge = shouldShowChangePaymentBanner,
                    userHasCard = hasCreditCard,
                    isPackageCrossSellFlagEnabled = packageCrossSellingFlag,
                    showToggleViewNudge = shouldShowNudge
                )
            }

        // Re-prices the trip for the seat count already stored in the marketplace booking, not a
        // count from the intent. SeatChangeIdle is the in-progress outcome, which collectSlot
        // turns into a loading bookingDetails.
        val updatePassengersDetailsChannel: ReceiveChannel<Outcome> = intents
            .ofType(ConfirmBookingIntent.UpdatePassengersDetailsStatus::class.java)
            .openSubscription()
            .mapToResult(SeatChangeResult.SeatChangeIdle) { updatePassengersDetailsStatus ->
                try {
                    // Read once; its seatsCount is both the seat number priced and the count
                    // reported back on success.
                    val marketPlaceBooking = getMarketplaceBookingParameters.getBooking()
                    // Each pricing handler maps the trip type to its remote form before calling
                    // calculatePrice.
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(updatePassengersDetailsStatus.tripType)

                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = updatePassengersDetailsStatus.tripId,
                            tripType = tripType,
                            pickup = updatePassengersDetailsStatus.pickupId,
                            dropoff = updatePassengersDetailsStatus.dropOffId,
                            seats = marketPlaceBooking.seatsCount,
                            promoCode = updatePassengersDetailsStatus.promotionCode,
                            subscriptionData = updatePassengersDetailsStatus.subscriptionId,
                            searchSessionId = updatePassengersDetailsStatus.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> {
                            // On a successful price with passengers shown the stored passengers must
                            // already exist; a null list throws here and is handled by the catch below as an error.
                            val passengerDetail = if (marketPlaceBooking.showPassengers) PassengerDetailsState.Added(
                                marketPlaceBooking.locationSelection?.passengers?.let { it.buildSortedEntries() }
                                    ?: error("Passengers details must be provided by that time.")
                            ) else PassengerDetailsState.Empty

                            // The mapped price replaces the booking price in collectSlot, and the
                            // stored seat count is echoed back as newSeatsCount.
                            SeatChangeResult.Success(
                                newSeatsCount = marketPlaceBooking.seatsCount,
                                tripPrice = ServiceLocator.tripPriceMapper.toDomain(priceResult.data as TripPrice),
                                passengersDetailsStatus = passengerDetail
                            )
                        }

                        is RequestResult.Error -> {
                            // On a price error the stored passengers are resized back to
                            // oldSeatsCount and submitted before the error is reported. For
                            // example, with 3 stored seats and oldSeatsCount 2, diff is -1 and the
                            // last passenger entry is removed.
                            val passengersState =
                                buildSeatSelection(updatePassengersDetailsStatus.oldSeatsCount)

                            SeatChangeResult.Error(priceResult.exception, passengersState!!)
                        }
                    }
                } catch (ex: Exception) {
                    logException(args = updatePassengersDetailsStatus, throwable = ex)
                    // The fallback calls buildSeatSelection again; if it returns null the
                    // passengers state falls back to Empty.
                    SeatChangeResult.Error(
                        ex,
                        buildSeatSelection(updatePassengersDetailsStatus.oldSeatsCount) ?: PassengerDetailsState.Empty
                    )
                }
            }

        // A new ApplyPromoCodeMapper is made for each intent; the loop casts its result to
        // ApplyPromoCodeResult for ApplyPromoReducer.
        val applyPromoCodeChannel = intents
            .ofType(ConfirmBookingIntent.ApplyPromoCode::class.java)
            .openSubscription()
            .launchCollector {
                ApplyPromoCodeMapper()(it)
            }

        // Re-prices with promoCode set to null and the intent's own seatsCount. There is no
        // in-progress outcome, and PaymentStatusReducer folds the FareState result into the view
        // state.
        val removeAppliedPromoCode = intents
            .ofType(ConfirmBookingIntent.RemoveAppliedPromoCode::class.java)
            .openSubscription()
            .launchCollector {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(it.tripType)
                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = it.tripId,
                            tripType = tripType,
                            pickup = it.pickupId,
                            dropoff = it.dropOffId,
                            seats = it.seatsCount,
                            promoCode = null,
                            subscriptionData = it.subscriptionId,
                            searchSessionId = it.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> FareState.Success(
                            payload = FareState.FarePayload.Success(
                                tripPrice = ServiceLocator.tripPriceMapper.toDomain(priceResult.data as TripPrice)
                            )
                        )

                        is RequestResult.Error -> FareState.Error(priceResult.exception)
                    }
                } catch (error: Exception) {
                    // The error is logged and still returned as a FareState, so the reducer shows
                    // a fare failure rather than the coroutine failing.
                    logException(args = it, throwable = error)
                    FareState.Error(error)
                }
            }

        // UserDebtHandler is created per intent; UserDebtIdle is the in-progress outcome, and
        // DialogReducer folds the results.
        val userDebtHandlerChannel = intents
            .ofType(ConfirmBookingIntent.UserDebt::class.java)
            .openSubscription()
            .mapToResult(UserDebtState.UserDebtIdle) { UserDebtHandler().invokeUserDebtIntent(it) }

        // Prices the trip for newSeatsCount, and on success resizes the stored passengers to that
        // count through buildSeatSelection. That call returns null when the booking has no
        // location selection, and collectError then keeps the current passengers state. Unlike the
        // passenger-details handler, an error here leaves the stored passengers untouched.
        val updateSeatsCountChannel = intents
            .ofType(ConfirmBookingIntent.UpdateSeatsCount::class.java)
            .openSubscription()
            .mapToResult(SeatChangeOutcome.SeatChangeOutcomeIdle) { updateSeatsCount ->
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(updateSeatsCount.tripType)
                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = updateSeatsCount.tripId,
                            tripType = tripType,
                            pickup = updateSeatsCount.pickupId,
                            dropoff = updateSeatsCount.dropOffId,
                            seats = updateSeatsCount.newSeatsCount,
                            promoCode = updateSeatsCount.promotionCode,
                            subscriptionData = updateSeatsCount.subscriptionId,
                            searchSessionId = updateSeatsCount.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> SeatChangeOutcomeSuccess(
                            newSeatsCount = updateSeatsCount.newSeatsCount,
                            tripPrice = ServiceLocator.tripPriceMapper.toDomain(priceResult.data as TripPrice),
                            passengersDetailsStatus = buildSeatSelection(updateSeatsCount.newSeatsCount)
                        )

                        is RequestResult.Error -> SeatChangeOutcomeError(priceResult.exception)
                    }
                } catch (ex: Exception) {
                    // Failures thrown from pricing or from buildSeatSelection end up here and
                    // become a SeatChangeOutcome error.
                    logException(args = updateSeatsCount, throwable = ex)
                    SeatChangeOutcomeError(ex)
                }
            }

        // Maps the intent into domain values and books the trip. BookingConfirmationIdle is the
        // in-progress outcome, and BookingErrorReducer folds the result.
        val bookTripChannel = intents
            .ofType(ConfirmBookingIntent.BookTrip::class.java)
            .openSubscription()
            .mapToResult(BookingConfirmationIdle) {
                try {
                    val tripType = ServiceLocator.tripTypeMapper.toRemote(it.tripType)
                    // The location and the place suggestion are mapped only when present; a null
                    // is passed through to bookTrip as null.
                    val paymentMethod = ServiceLocator.paymentMethodMapper.toDomain(it.paymentMethod)
                    val location = it.location?.let { item -> ServiceLocator.coordinatesMapper.toDomain(item) }
                    val bookingMode = ServiceLocator.bookingModeMapper.toDomain(it.bookingMethod)
                    val placeInfo = it.selectedPlaceSuggestionInfo?.let { item -> ServiceLocator.rangeMapper.toDomain(item) }
                    // Inside run, the bare names are the intent's properties. The literal
                    // "book_trip_v2" is passed as the second argument. Discounts and passengers
                    // come from the last published state, not from the loop's current Ref.
                    val bookingResult = it.run {
                        bookTripUseCase.bookTrip(
                            tripId,
                            "book_trip_v2",
                            tripType,
                            pickupId,
                            dropOffId,
                            promotionCode,
                            seatCount,
                            expectedPrice.rawAmount,
                            paymentMethod,
                            searchSessionId,
                            location,
                            bookingMode,
                            subscriptionId,
                            placeInfo,
                            findDiscounts(),
                            findPassengers()
                        )
                    }

                    // A domain BookingError is wrapped as a Success carrying a Failure payload, so
                    // the reducer receives it as a booking outcome; any other exception becomes
                    // BookingConfirmationError.
                    when (bookingResult) {
                        is RequestResult.Success -> BookingConfirmationSuccess(
                            payload = BookingConfirmationState.BookingConfirmationPayload.Success(
                                isFirstBooking = bookingResult.data.isFirstBooking,
                                bookingId = bookingResult.data.id,
                                price = bookingResult.data.analyticsPrice,
                                pickUpTime = bookingResult.data.pickUpTime,
                                paymentUrl = bookingResult.data.paymentUrl,
                            )
                        )

                        is RequestResult.Error -> if (bookingResult.exception is BookingError) BookingConfirmationSuccess(
                            payload = BookingConfirmationState.BookingConfirmationPayload.Failure(
                                bookingResult.exception as BookingError
                            )
                        ) else BookingConfirmationError(
                            bookingResult.exception
                        )
                    }
                } catch (exception: Exception) {
                    // Exceptions thrown by the mappers or the use case become
                    // BookingConfirmationError; this handler makes no logException call.
                    BookingConfirmationError(exception)
                }
            }

        // Re-prices with the intent's subscriptionId and passes no promoCode argument.
        // PromoSubmitIdle is the in-progress outcome, and ResultStateReducer folds the result.
        val applyCommuterPackageChannel = intents
            .ofType(ConfirmBookingIntent.ApplyCommuterPackage::class.java)
            .openSubscription()
            .mapToResult(PromoSubmitState.PromoSubmitIdle) {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(it.tripType)
                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = it.tripId,
                            tripType = tripType,
                            pickup = it.pickupId,
                            dropoff = it.dropOffId,
                            seats = it.seatsCount,
                            subscriptionData = it.subscriptionId,
                            searchSessionId = it.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> PromoSubmitState.Success(
                            payload = PromoSubmitState.PromoSubmitPayload.Success(
                                tripPrice = ServiceLocator.tripPriceMapper.toDomain(priceResult.data as TripPrice)
                            )
                        )

                        is RequestResult.Error -> PromoSubmitState.Error(priceResult.exception)
                    }
                } catch (error: Exception) {
                    logException(args = it, throwable = error)
                    PromoSubmitState.Error(error)
                }
            }

        // Re-prices with neither a subscription nor a promo argument. RideDetailsIdle is the
        // in-progress outcome, and VoucherReducer folds the result.
        val unapplyCommuterPackageChannel = intents
            .ofType(ConfirmBookingIntent.UnApplyCommuterPackage::class.java)
            .openSubscription()
            .mapToResult(RideDetailsIdle) {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(it.tripType)

                    when (val priceResult =
                        calculateTripPriceUseCase.calculatePrice(
                            tripId = it.tripId,
                            tripType = tripType,
                            pickup = it.pickupId,
                            dropoff = it.dropOffId,
                            seats = it.seatsCount,
                            searchSessionId = it.searchSessionId,
                        )
                    ) {
                        is RequestResult.Success -> RideDetailsSuccess(
                            payload = RideDetailsState.RideDetailsPayload.Success(
                                tripPrice = ServiceLocator.tripPriceMapper.toDomain(priceResult.data as TripPrice)
                            )
                        )

                        is RequestResult.Error -> RideDetailsError(priceResult.exception)
                    }
                } catch (error: Exception) {
                    logException(args = it, throwable = error)
                    RideDetailsError(error)
                }
            }

        // The loop casts this handler's outcome to SeatLockIdle, and collectDelivery then flips
        // the overview state.
        val toggleFullTripOverViewChannel = intents
            .ofType(ConfirmBookingIntent.ToggleFullTripOverViewIntent::class.java)
            .openSubscription()
            .launchCollector { FullTripOverviewToggleHandler().invokeToggleFullTripOverViewIntent(it) }

        // The loop casts this outcome to ResetIdle, and collectSwitch then inverts the Mpesa
        // launch flag.
        val mpesaScreenChannel = intents
            .ofType(ConfirmBookingIntent.MpesaScreenIntent::class.java)
            .openSubscription()
            .launchCollector { MpesaScreenIntentHandler().invokeMpesaScreenIntent(it) }

        // Its results reach the reducer loop, though none changes the view state.
        val cardNotAuthorizedChannel = intents
            .ofType(ConfirmBookingIntent.CardNotAuthorizeIntent::class.java)
            .openSubscription()
            .launchCollector {
                // A new CardNotAuthorizedMapper is made for each intent.
                CardNotAuthorizedMapper()(it)
            }

        // Travel modes and places are mapped only for the ends the intent provides, so a missing
        // pickup or drop-off goes to the use case as null.
        val getRouteWaypointsChannel = intents
            .ofType(ConfirmBookingIntent.GetWayPoints::class.java)
            .openSubscription()
            .mapToResult(RouteIdle) { getRouteWaypoints ->
                try {
                    val pickupTravelModeModel =
                        getRouteWaypoints.pickupLocation?.travelMode?.let { ServiceLocator.travelModeMapper.toDto(it) }
                    val dropOffTravelModeModel =
                        getRouteWaypoints.dropOffLocation?.travelMode?.let { ServiceLocator.travelModeMapper.toDto(it) }
                    val pickupLocation =
                        getRouteWaypoints.pickupLocation?.let { ServiceLocator.selectedPlaceMapper.toDomain(it) }
                    val dropOffLocation =
                        getRouteWaypoints.dropOffLocation?.let { ServiceLocator.selectedPlaceMapper.toDomain(it) }
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(getRouteWaypoints.tripType)
                    // The use case is called as a function with the trip id and type, both places,
                    // both travel modes and the two station ids, in that order.
                    val route = getTripWayPointsUseCase(
                        getRouteWaypoints.tripId,
                        tripType,
                        pickupLocation,
                        dropOffLocation,
                        pickupTravelModeModel,
                        dropOffTravelModeModel,
                        getRouteWaypoints.pickupStationId,
                        getRouteWaypoints.dropOffStationId
                    )
                    // If the route is not a RouteItem, the cast throws, and the catch below turns
                    // that into a RouteError.
                    RouteSuccess(
                        routeUiModel = ServiceLocator.routeMapper.toModel(route as RouteItem)
                    )
                } catch (getRouteWaypointsError: Exception) {
                    logException(args = getRouteWaypoints, throwable = getRouteWaypointsError)
                    RouteError(getRouteWaypointsError)
                }
            }

        // Fetches the trip config and builds a BookingRequestSuccess from it. Inside also, the
        // marketplace booking parameters are seeded before the result is returned, so they are in
        // place by the time the loop reduces it. BookingRequestIdle is the in-progress outcome.
        val getBookingConfigChannel = intents
            .ofType(ConfirmBookingIntent.GetBookingConfig::class.java)
            .openSubscription()
            .mapToResult(BookingRequestIdle) {
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper.toRemote(it.tripType)
                    (getTripConfig(
                        it.tripId,
                        tripType,
                        it.pickupStationId,
                        it.dropOffStationId,
                        it.searchSessionId
                    ) as TripConfigItem).let { result ->
                        BookingRequestSuccess(
                            userDebt = ServiceLocator.userDebtMapper.toModel(result.userDebtItem),
                            tripInfo = ServiceLocator.tripInfoMapper.toModel(result.tripInfo),
                            paymentOptions = result.paymentOptions.map { option ->
                                val paymentOptionUiModel =
                                    ServiceLocator.paymentOptionMapper.toModel(option)
                                // isPayOnBusAvailable is overwritten on each option with the
                                // region check, whatever the mapper produced.
                                val paymentMethodUiModel =
                                    paymentOptionUiModel.method.copy(
                                        isPayOnBusAvailable = getSelectedCountryInfoUseCase.matchesRegion()
                                    )
                                paymentOptionUiModel.copy(
                                    method = paymentMethodUiModel
                                )
                            },
                            commuterPackageConfig = result.commuterPackageConfig?.let { ServiceLocator.commuterPackageConfigMapper.toDomain(it) },
                            promotions = result.promotions?.map { ServiceLocator.promoCodeMapper.toModel(it) },
                            fareBreakdown = result.fareBreakdown?.let { ServiceLocator.routeMapper4.toModel(it) },
                            cancellationPolicy = result.cancellationPolicy?.let {
                                // The cancellation policy is kept only when the config has one and
                                // the pre-booking flag is on; otherwise it is null.
                                if (getCancellationPolicyEnabledPreBookingFlagUseCase.isEnabled()) ServiceLocator.cancellationPolicyMapper.toDomain(
                                    it
                                ) else null
                            },
                            isPackageCrossSellFlagEnabled = getPackageCrossSellingFlagKeyUseCase.isEnabled(),
                            autoApplyPromoCodeFirstRide = result.autoApplyPromoCodeFirstRide,
                            bookingSchema = result.bookingSchema
                        ).also {
                            // The fields are built for one passenger. The add-passenger button
                            // shows unless exactly one seat is available: 1 seat gives false, 4
                            // gives true.
                            val tripUiModel = result.bookingSchema

                            // Placeholder passenger fields are only built when the trip has a booking schema.
                            val dynamicFormPassengerDetailsFields = tripUiModel?.let { schema ->
                                buildEntriesWithPlaceholder(
                                    schema = schema,
                                    numberOfPassengers = 1,
                                    prefetchedContactEmail =
                                        getUserInfoFromCacheUseCase.getUserInfoFromCache()?.email,
                                    addPassengerButtonVisible = result.tripInfo.availableSeatsCount != 1,
                                )?.map { model -> ServiceLocator.bookingDomainMapper.toDomain(model) }
                            }

                            // Runs even without a booking schema, in which case both the template
                            // and the built fields are null. rowNum is fixed at 1, and colNum is
                            // the available seat count.
                            initializeMarketplaceBookingParametersUseCase.updateSeats(
                                oldSeats =
                                    tripUiModel?.passengerDetailsFieldsTemplate,
                                newSeat = dynamicFormPassengerDetailsFields,
                                rowNum = 1,
                                colNum = result.tripInfo.availableSeatsCount,
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // A failed fetch, a failed cast or a failed seeding step all end as
                    // BookingRequestError, and the marketplace parameters may not be seeded.
                    logException(args = it, throwable = ex)
                    BookingRequestError(ex)
                }
            }

        // Builds reminder settings from three config values. ReminderIdle is the in-progress
        // outcome, and collectCoupon shows it as loading.
        val setTimelyReminderDetailsChannel = intents
            .ofType(ConfirmBookingIntent.SetTimelyReminder::class.java)
            .openSubscription()
            .mapToResult(ReminderIdle) {
                val isEnabled = getTripReminderEnabledFlagKeyUseCase.isFeatureEnabled()

                val beforeTripMinutes =
                    getTripReminderBeforePickupTimeFlagKeyUseCase.fetchRate()

                // The minutes are turned into milliseconds; for example, 30 minutes becomes
                // 1,800,000, passed as pickUpBuffer after toLong.
                val beforeTripMinutesInMillis =
                    beforeTripMinutes * 60000

                val factor =
                    getTripReminderWalkToStationFactorFlagKeyUseCase.fetchThreshold()

                // isSetReminder needs both the flag and a pickup time later than now. A null
                // bookingId becomes an empty string.
                ReminderSuccess(
                    bookingId = it.bookingId.orEmpty(),
                    isSetReminder = isEnabled && it.pickUpTime > System.currentTimeMillis(),
                    pickUpTime = it.pickUpTime,
                    pickUpBuffer = beforeTripMinutesInMillis.toLong(),
                    walkToStationFactor = factor
                )
            }

        // Dismisses the map toggle nudge, then returns CancelIdle, which collectLoading turns into
        // a success state for the dismissal.
        val dismissNudgeChannel = intents
            .ofType(ConfirmBookingIntent.DismissMapToggleViewNudgeIntent::class.java)
            .openSubscription()
            .launchCollector {
                coachMarksUseCase.dismiss(NudgeType.MAP_TOGGLE_VIEW_NUDGE)
                CancelIdle
            }

        // One coroutine owns the working state, so reducers run one at a time and never race on
        // currentState.
        launch {
            // A mutable box passed to every collect* function and reducer; each of them replaces
            // element rather than changing the state in place. It starts as a default
            // ConfirmBookingViewState.
            val currentState = Ref.ObjectRef<ConfirmBookingViewState>().apply { element = ConfirmBookingViewState() }

            // isActive is checked once per handled result, so the loop stops at the next turn
            // after the scope is cancelled.
            while (isActive) {
                // Waits until any channel has a result and runs just that clause; when several are
                // ready at once, kotlinx select favours the clause listed first.
                select<Unit> {
                    // Each cast relies on a channel carrying only its handler's outcomes and,
                    // where one is given, its in-progress value, which is an outcome of the same
                    // family.
                    initialChannel.onReceive { result ->
                        collectAddress(result as BookingState.InitialResult, currentState)
                    }

                    // collectSlot updates the passengers state and the booking price and seats.
                    updatePassengersDetailsChannel.onReceive { result ->
                        collectSlot(result as SeatChangeResult, currentState)
                    }

                    // collectError applies seat-count results, and changes passengers only when a
                    // new passengers state comes with the result.
                    updateSeatsCountChannel.onReceive { result ->
                        collectError(result as SeatChangeOutcome, currentState)
                    }

                    applyPromoCodeChannel.onReceive { result ->
                        currentState.element = ApplyPromoReducer(currentState)(result as BookingState.ApplyPromoCodeResult)
                    }

                    // Reducers that take the view model get it through the labelled this, so they
                    // can call its members.
                    removeAppliedPromoCode.onReceive { result ->
                        currentState.element = PaymentStatusReducer(currentState, this@ConfirmBookingViewModel)(result as FareState)
                    }

                    userDebtHandlerChannel.onReceive { result ->
                        currentState.element = DialogReducer(currentState)(result as UserDebtState)
                    }

                    bookTripChannel.onReceive { result ->
                        currentState.element = BookingErrorReducer(currentState, this@ConfirmBookingViewModel)(result as BookingConfirmationState)
                    }

                    applyCommuterPackageChannel.onReceive { result ->
                        currentState.element = ResultStateReducer(currentState, this@ConfirmBookingViewModel)(result as PromoSubmitState)
                    }

                    unapplyCommuterPackageChannel.onReceive { result ->
                        currentState.element = VoucherReducer(currentState, this@ConfirmBookingViewModel)(result as RideDetailsState)
                    }

                    // The handler's outcome must be exactly SeatLockIdle, or this cast throws
                    // inside the loop.
                    toggleFullTripOverViewChannel.onReceive { result ->
                        collectDelivery(result as BookingState.SeatLockState.SeatLockIdle, currentState)
                    }

                    mpesaScreenChannel.onReceive { result ->
                        collectSwitch(result as BookingState.ResetState.ResetIdle, currentState)
                    }

                    getRouteWaypointsChannel.onReceive { result ->
                        collectQuantity(result as BookingState.RouteState, currentState)
                    }

                    getBookingConfigChannel.onReceive { result ->
                        collectPayment(result as BookingState.BookingRequestState, currentState)
                    }

                    setTimelyReminderDetailsChannel.onReceive { result ->
                        collectCoupon(result as BookingState.ReminderState, currentState)
                    }

                    authorizeCardChannel.onReceive { result ->
                        collectMessage(result as BookingState.PaymentResult, currentState)
                    }

                    dismissNudgeChannel.onReceive { result ->
                        collectLoading(result as BookingState.CancelState.CancelIdle, currentState)
                    }

                    // The view state holds nothing of a dismissal, so it is published unchanged.
                    cardNotAuthorizedChannel.onReceive { }
                }

                // Published after every single result, so the view sees each step in turn, such as
                // a loading state and then its success.
                stateRelay.accept(currentState.element)
            }
        }
    }

    /**
     * Copies each field of the booking-config success into a BookingConfigPayload.Success on top
     * of the current config state.
     */
    private fun buildTripSnapshot(
        current: ConfirmBookingViewState,
        success: BookingRequestSuccess
    ): BookingConfigViewState {
        return current.bookingConfigViewState.toSuccess(
            payload = BookingConfigPayload.Success(
                userDebt = success.userDebt,
                tripInfo = success.tripInfo,
                paymentOptions = success.paymentOptions,
                commuterPackageConfig = success.commuterPackageConfig,
                promotions = success.promotions,
                fareBreakdown = success.fareBreakdown,
                cancellationPolicy = success.cancellationPolicy,
                isPackageCrossSellFlagEnabled = success.isPackageCrossSellFlagEnabled,
                autoApplyPromoCodeFirstRide = success.autoApplyPromoCodeFirstRide,
                bookingSchema = success.bookingSchema
            )
        )
    }

    /**
     * Discount details come only from an Added passengers payload in the published state; any
     * other payload, or no state yet, gives null.
     */
    private fun findDiscounts() =
        (stateSubject.value?.passengersDetailsStatusViewState?.payload as? PassengerDetailsState.Added)?.toDetailsMap()

    /**
     * Passenger maps follow the same rule as findDiscounts and give null unless passengers were
     * added.
     */
    private fun findPassengers() =
        (stateSubject.value?.passengersDetailsStatusViewState?.payload as? PassengerDetailsState.Added)?.toPassengerMaps()

    /**
     * Always applicable. The promo code is the first-ride auto-apply code when booking config has
     * loaded successfully, and null before that or after a config failure.
     */
    private fun buildPromoViewState(currentState: ConfirmBookingViewState) = PromoCodePayload(
        canBeApplied = true,
        promoCode = (currentState.bookingConfigViewState.payload as? BookingConfigPayload.Success)?.autoApplyPromoCodeFirstRide
    )

    /**
     * Resizes the stored passengers from the booking's seatsCount to passengersCount and writes
     * the result back through submitOption. For example, with 2 stored seats and a request for 4,
     * diff is 2 and two passenger field sets are added. With a request for 1, diff is -1 and the
     * last set is removed.
     */
    private fun buildSeatSelection(passengersCount: Int): PassengerDetailsState? {
        val marketPlaceBooking = getMarketplaceBookingParameters.getBooking()
        val locationSelection = marketPlaceBooking.locationSelection
        if (locationSelection != null) {
            val passengerEntries = locationSelection.passengers.buildSortedEntries()
            // A negative diff means seats are being removed; zero goes to the add branch with a
            // count of 0.
            val diff = passengersCount - marketPlaceBooking.seatsCount

            val updatedModels = if (diff < 0) {
                passengerEntries.removeLastPassengerFields(diff.absoluteValue)
            } else {
                passengerEntries.addPassengerFields(diff, marketPlaceBooking)
            }
            val updated = locationSelection.copy(
                passengers = updatedModels.map { ServiceLocator.bookingDomainMapper.toDomain(it) },
                seatsCount = if (marketPlaceBooking.showPassengers && diff < 0) {
                    locationSelection.seatsCount + diff
                } else {
                    locationSelection.seatsCount
                },
            )
            // Submitted before the booking is read again below, so the showPassengers check sees
            // the parameters as they are after this update.
            updateMarketplaceBookingParametersUseCase.submitOption(updated, passengersCount)
            return if (getMarketplaceBookingParameters.getBooking().showPassengers) {
                PassengerDetailsState.Added(updated.passengers.buildSortedEntries())
            } else {
                PassengerDetailsState.Empty
            }
        }
        // With no location selection, only the count is submitted; the null return tells callers
        // there is no passengers state to show.
        updateMarketplaceBookingParametersUseCase.submitOption(null, passengersCount)
        return null
    }

    companion object


    /**
     * Inverts the Mpesa launch flag, for example turning false into true. The payload must already
     * be set, since the !! throws on null.
     */
    private suspend fun collectSwitch(
        switchState: BookingState.ResetState.ResetIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        val currentToggleState = viewState.element.launchMpesaViewState.payload!!
        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        launchMpesaViewState =
                            element.launchMpesaViewState.withSuccess(
                                payload = !currentToggleState,
                            ),
                    )
            }.element
    }

    /**
     * Maps a route outcome onto wayPoints: idle becomes loading, success stores the route model,
     * and an error stores its message.
     */
    private suspend fun collectQuantity(
        quantityState: BookingState.RouteState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        val wayPointsState = viewState.element.wayPoints

        val newWayPointsState =
            when (quantityState) {
                is BookingState.RouteState.Success -> wayPointsState.toSuccess(quantityState.routeUiModel)
                is BookingState.RouteState.RouteIdle -> wayPointsState.toLoading()
                is BookingState.RouteState.Error -> wayPointsState.toFailure(getErrorMessage(quantityState.throwable))
            }

        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        wayPoints = newWayPointsState,
                    )
            }.element
    }

    /**
     * Folds the booking-config outcome: idle makes the config state loading, and success stores
     * the snapshot. An error is stored through toSuccess with a Failure payload, marked as a
     * network error when the throwable is NoConnection.
     */
    private suspend fun collectPayment(
        reminderState: BookingState.BookingRequestState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        when (reminderState) {
            is BookingState.BookingRequestState.Success -> {
                val promoCodeDetailsData = viewState.element.bookingDetails.payload

                // A null payload means the initial result has not been reduced yet, so only the
                // config snapshot is stored and the promo details are left alone.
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
                        val commuterPackageDetails = reminderState.commuterPackageConfig
                        val packageSubscriptionData = commuterPackageDetails?.packageSubscriptionData

                        // The promo can be applied unless a commuter package with subscription
                        // data still has bookings left. For example, 3 remaining gives false and 0
                        // gives true; no package or no data gives true.
                        val updatedPromoCode =
                            PromoCodePayload(
                                canBeApplied = when {
                                    commuterPackageDetails != null && packageSubscriptionData != null -> {
                                        packageSubscriptionData.remainingBookings == 0
                                    }
                                    else -> true
                                },
                                promoCode = reminderState.autoApplyPromoCodeFirstRide,
                            )

                        var latestStateViewState = viewState.element

                        // Booking details and the config snapshot are both built from the same
                        // earlier state and then stored together in one copy.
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

            is BookingState.BookingRequestState.Error -> {
                var latestStateViewState = viewState.element

                // Stored as a success carrying a Failure payload rather than through toFailure, so
                // the view reads the failure from the payload.
                latestStateViewState =
                    latestStateViewState.copy(
                        bookingConfigViewState =
                            latestStateViewState.bookingConfigViewState.toSuccess(
                                payload =
                                    BookingConfigPayload.Failure(
                                        isNetworkError = reminderState.throwable is ResponseError.NoConnection,
                                    ),
                            ),
                    )

                viewState.element = latestStateViewState
            }
        }
    }

    /**
     * A Success outcome fills the reminder payload; any other reminder outcome, including
     * ReminderIdle, sets it to loading.
     */
    private suspend fun collectCoupon(
        outcome: BookingState.ReminderState,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        when (outcome) {
            is BookingState.ReminderState.Success -> {
                var latestStateViewState = viewState.element

                latestStateViewState =
                    latestStateViewState.copy(
                        setTimelyReminderViewState =
                            latestStateViewState.setTimelyReminderViewState.toSuccess(
                                payload =
                                    SetReminderPayload(
                                        setReminder = outcome.isSetReminder,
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

    /**
     * Maps the card authorization outcome onto authorizeCardIntent; a success without a payment
     * URL stores an empty string.
     */
    private suspend fun collectMessage(
        action: BookingState.PaymentResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        val authorizeCardViewState = viewState.element.authorizeCardIntent

        val newAuthorizeCardState =
            when (action) {
                is BookingState.PaymentResult.PaymentResultIdle -> authorizeCardViewState.setLoading()
                is BookingState.PaymentResult.Success -> authorizeCardViewState.setSuccess(action.paymentUrl.orEmpty())
                is BookingState.PaymentResult.Error ->
                    authorizeCardViewState.setFailure(
                        errorMessage = getErrorMessage(action.throwable),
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

    /**
     * The event carries nothing; receiving it marks the nudge dismissal as a success.
     */
    private suspend fun collectLoading(
        event: BookingState.CancelState.CancelIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        viewState.element =
            viewState.apply {
                viewState.element =
                    element.copy(
                        dismissMapToggleViewNudge = viewState.element.dismissMapToggleViewNudge.toSuccess(),
                    )
            }.element
    }

    /**
     * Sets both initTrip and bookingDetails to one seat, whatever the available seat count. With a
     * commuter package applied, the promo is not applicable and has no code; otherwise
     * buildPromoViewState reads the first-ride code from the config, if it is loaded.
     */
    private suspend fun collectAddress(
        event: BookingState.InitialResult,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        // The promo lookup uses this state as it was before the update.
        var latestStateViewState = viewState.element

        viewState.element = latestStateViewState.copy(
            initTrip = latestStateViewState.initTrip.toSuccess(
                InitTripViewStatePayload(
                    defSeatsCount = 1,
                    tripPrice = event.ridePrice,
                    availableSeatsCount = event.availableSeatsCount,
                    isCommuterPackageApplied = event.isCommuterPackageApplied,
                    shouldShowChangePaymentBadge = event.shouldShowChangePaymentBadge,
                    userHasCard = event.userHasCard,
                    showMapToggleViewNudge = event.showToggleViewNudge,
                ),
            ),
            bookingDetails = latestStateViewState.bookingDetails.toSuccess(
                BookingDetailsPayload(
                    seatsCount = 1,
                    price = event.ridePrice,
                    promoCodeDetails = if (event.isCommuterPackageApplied) {
                        PromoCodePayload(
                            promoCode = null,
                            canBeApplied = false,
                        )
                    } else {
                        buildPromoViewState(latestStateViewState)
                    },
                    isCommuterPackageApplied = event.isCommuterPackageApplied,
                    isPackageCrossSellFlagEnabled = event.isPackageCrossSellFlagEnabled
                ),
            ),
        )
    }

    /**
     * Applies passenger-details outcomes. Success needs a bookingDetails payload to exist, so the
     * initial result must already have been reduced. On an error, the resized passengers state is
     * still applied while the booking details show the failure.
     */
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

            is BookingState.SeatChangeResult.Success -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatusViewState =
                            latestStateViewState.passengersDetailsStatusViewState.withSuccess(
                                event.passengersDetailsStatus,
                            ),
                        bookingDetails =
                            latestStateViewState.bookingDetails.toSuccess(
                                payload =
                                    latestStateViewState.bookingDetails.payload!!.copy(
                                        price = event.tripPrice,
                                        seatsCount = event.newSeatsCount,
                                    ),
                            ),
                    )
            }

            is BookingState.SeatChangeResult.Error -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatusViewState =
                            latestStateViewState.passengersDetailsStatusViewState.withSuccess(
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

    /**
     * Applies seat-count outcomes. A success without a passengers state keeps the current one, and
     * an error changes only bookingDetails to a failure.
     */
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

            is BookingState.SeatChangeOutcome.Success -> {
                latestStateViewState =
                    latestStateViewState.copy(
                        passengersDetailsStatusViewState =
                            if (event.passengersDetailsStatus != null) {
                                latestStateViewState.passengersDetailsStatusViewState.withSuccess(
                                    event.passengersDetailsStatus,
                                )
                            } else {
                                latestStateViewState.passengersDetailsStatusViewState
                            },
                        bookingDetails =
                            latestStateViewState.bookingDetails.toSuccess(
                                payload =
                                    latestStateViewState.bookingDetails.payload!!.copy(
                                        price = event.tripPrice,
                                        seatsCount = event.newSeatsCount,
                                    ),
                            ),
                    )
            }

            is BookingState.SeatChangeOutcome.Error -> {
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

    /**
     * Ignores its receiver and returns a promo that cannot be applied and has no code, the same
     * values collectAddress uses when a commuter package is applied.
     */
    private fun ConfirmBookingViewState.getPromoViewState() =
        PromoCodePayload(
            promoCode = null,
            canBeApplied = false,
        )

    /**
     * Forwards to buildTripSnapshot with named arguments.
     */
    private fun buildTripSnapshotFor(
        state: ConfirmBookingViewState,
        requestState: BookingState.BookingRequestState.Success,
    ) = buildTripSnapshot(state, requestState)


    /**
     * Flips the full-trip-overview flag and moves the new-design overview to its next mode. The
     * flag's payload must already be set, since the !! throws on null.
     */
    private suspend fun collectDelivery(
        action: BookingState.SeatLockState.SeatLockIdle,
        viewState: Ref.ObjectRef<ConfirmBookingViewState>,
    ) {
        var stateViewState = viewState.element
        stateViewState = stateViewState.copy(
            fullTripOverviewViewState = stateViewState.fullTripOverviewViewState.toSuccess(
                shouldShow = !stateViewState.fullTripOverviewViewState.payload!!,
            ),
            // Cycles the overview mode: pickup -> drop-off -> full -> pickup; no mode yet means full.
            newDesignFullTripOverviewViewState = stateViewState.newDesignFullTripOverviewViewState.withSuccess(
                payload = when (stateViewState.newDesignFullTripOverviewViewState.payload) {
                    null -> FullTripOverview.FULL
                    FullTripOverview.PICKUP -> FullTripOverview.DROP_OFF
                    FullTripOverview.DROP_OFF -> FullTripOverview.FULL
                    FullTripOverview.FULL -> FullTripOverview.PICKUP
                }
            )
        )
        // Both overview states are replaced in one copy, so the view never sees one changed
        // without the other.
        viewState.element = stateViewState
    }
}
