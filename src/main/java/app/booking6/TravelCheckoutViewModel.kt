package app.booking6

import usecase.TalreTraUpdater
import usecase.ClearTalreTra
import usecase.GetTalreTraParameters
import usecase.GetTripDetailsUseCase
import usecase.SaveSeatSelectionFlow
import usecase.SeatSelectionChangeChecker
import bookingdomain.BookingFlow
import app.travel.model.SeatMapAvailability
import app.travel.model.SeatMapState
import app.travel.model.SeatsSelectionState
import app.travel.model.TravelPaymentConfigFareDetailsUIModel
import app.booking2.BookTripUseCase
import app.channels.ChannelMapper
import app.seating.PassengerDetailsState
import checkoutmodels.TripDetailsState
import com.jakewharton.rxrelay2.BehaviorRelay
import faredetails.GetTravelTripFareDetailsUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.exceptions.TravelBookingError
import mappers.ServiceLocator
import passengerutils.assignSeats
import app.payment4.PaymentInteractor
import app.payment.config.PaymentConfigUiModel
import app.domain.usecase.UpdateTripUseCase
import app.ui.model.PaymentResultUiModel
import app.ui.model.PromoState
import app.ui.model.TripFareClassUiModel
import app.ui.model.TripFareResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.isActive

internal class TravelCheckoutViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripPromoCodesUseCase: UpdateTripUseCase,
    private val getTravelTripFareDetailsUseCase: GetTravelTripFareDetailsUseCase,
    private val getTravelTripPaymentConfigUsecase: PaymentInteractor,
    private val bookTravelTripUseCase: BookTripUseCase,
    private val getTripBookingConfigUseCase: GetTripDetailsUseCase,
    private val initializeTalreTraParametersUseCase: SaveSeatSelectionFlow,
    private val getTalreTraParameters: GetTalreTraParameters,
    private val updateTalreTraParametersUseCase: TalreTraUpdater,
    private val invalidateTalreTraParametersUseCase: ClearTalreTra,
    private val isPassengerDetailsRequireUpdate: SeatSelectionChangeChecker
) : ChannelMapper<TravelCheckoutViewState, TravelCheckoutIntent, CheckoutAction>(backgroundDispatcher) {

    companion object

    /**
     * BehaviorRelay.create() starts with no value. Until the first accept, stateRelay.value is
     * null, and every reader below turns that into null or an empty collection through its safe
     * cast.
     */
    override val stateRelay: BehaviorRelay<TravelCheckoutViewState> = BehaviorRelay.create()

    override fun processIntents(intents: Observable<TravelCheckoutIntent>) {
      val initializeCheckoutResults =
            intents.ofType(TravelCheckoutIntent.InitalizeCheckoutParamerters::class.java)
                .openSubscription()
                .mapToResult(CheckoutAction.InitializeCheckout.Uninitialized) {
                    initializeCheckout(it)
                }
        val promoCodeResults =
            intents.ofType(TravelCheckoutIntent.ApplyPromoCodeIntent::class.java)
                .openSubscription()
                .mapToMultipleResults {
                    applyPromoCode(it)
                }
        val promoCodeRemovalResult =
            intents.ofType(TravelCheckoutIntent.RemoveAppliedPromoCodeIntent::class.java)
                .openSubscription()
                .mapToResult(CheckoutAction.PromoRemoval.PromoRemovalIdle) {
                    removeAppliedPromoCode(it)
                }
          val proceedToPaymentResults =
            intents.ofType(TravelCheckoutIntent.ProceedToPaymentIntent::class.java)
                .openSubscription()
                .mapToResult(CheckoutAction.PaymentAction.PaymentIdle) {
                    proceedToPayment(it)
                }
        val confirmBookingResults =
            intents.ofType(TravelCheckoutIntent.ConfirmBooking::class.java)
                .openSubscription()
                .mapToResult(CheckoutAction.BookingResult.BookingIdle) {
                    confirmBooking(it)
                }
        val updateSeatsSelectionResults =
            intents.ofType(TravelCheckoutIntent.UpdateSeatsSelection::class.java)
                .openSubscription()
                .mapToResult(CheckoutAction.FareDetailsUpdate.FareDetailsUpdateIdle) {
                    updateSeatsSelection(it)
                }
        val updatePassengerDetailsResults =
            intents.ofType(TravelCheckoutIntent.UpdatePassengerDetails::class.java)
                .openSubscription()
                .mapToMultipleResults {
                    updatePassengerDetails()
                }
        launchLoop(
            initializeCheckoutResults,
            promoCodeResults,
            promoCodeRemovalResult,
            proceedToPaymentResults,
            confirmBookingResults,
            updateSeatsSelectionResults,
            updatePassengerDetailsResults
        )
    }

    private fun CoroutineScope.launchLoop(
        initializeCheckoutResults: ReceiveChannel<CheckoutAction>,
        promoCodeResults: ReceiveChannel<CheckoutAction>,
        promoCodeRemovalResult: ReceiveChannel<CheckoutAction>,
        proceedToPaymentResults: ReceiveChannel<CheckoutAction>,
        confirmBookingResults: ReceiveChannel<CheckoutAction>,
        updateSeatsSelectionResults: ReceiveChannel<CheckoutAction>,
        updatePassengerDetailsResults: ReceiveChannel<CheckoutAction>,
    ) {
        this.launch {
            // The loop starts from a default state rather than the relay's value, so whatever the
            // relay held before is ignored here.
            var currentState = TravelCheckoutViewState()
            while (isActive) {
                // Each pass waits on all seven channels and reduces whichever result arrives
                // first. Because a single coroutine owns currentState, results are applied one at
                // a time and never race each other.
                select<TravelCheckoutViewState> {
                    initializeCheckoutResults.onReceive {
                        priceEventHandler(currentState, it)
                    }
                    promoCodeResults.onReceive {
                        promoCodeEventHandler(currentState, it)
                    }
                    promoCodeRemovalResult.onReceive {
                        basketEventHandler(currentState, it)
                    }
                    proceedToPaymentResults.onReceive {
                        shippingEventHandler(currentState, it)
                    }
                    confirmBookingResults.onReceive {
                        passengerEventHandler(currentState, it)
                    }
                    updateSeatsSelectionResults.onReceive {
                        bookingSubmitHandler(currentState, it)
                    }
                    updatePassengerDetailsResults.onReceive {
                        bookingStatusHandler(currentState, it)
                    }
                }.also {
                    // The relay is updated after every reduction. The helper readers below
                    // (appliedPromoCode, fareClassId, seatsCount, paymentReference and the rest)
                    // read stateRelay.value, so they see only the last state emitted here, not
                    // results still waiting in a channel.
                    currentState = it
                    stateRelay.accept(currentState)
                }
            }
        }
    }

    private suspend fun priceEventHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return currentState
    }

    private suspend fun promoCodeEventHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return currentState
    }

    private suspend fun basketEventHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return currentState
    }

    private suspend fun shippingEventHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return currentState
    }

    private suspend fun passengerEventHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return currentState
    }

    private suspend fun bookingSubmitHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return when (event) {
            else -> currentState
        }
    }

    private suspend fun bookingStatusHandler(
        currentState: TravelCheckoutViewState,
        event: CheckoutAction
    ): TravelCheckoutViewState {
        return currentState
    }

    /**
     * Promo codes, booking config and fare are each fetched in their own try. A failure in one is
     * logged and replaced by a fallback (NoPromo, the counter flow, or a Generic fare error), and
     * the rest of checkout still initializes.
     */
    private suspend fun initializeCheckout(intent: TravelCheckoutIntent.InitalizeCheckoutParamerters): CheckoutAction {
        val bookingState = SeatMapState.SeatMapStateIdle
        val paymentResult = PaymentResultUiModel.Idle.Empty
        val tripDetailsState = TripDetailsState.Provided(intent.booking)
        val promoState = try {
            // The async is awaited at once, so the three fetches run one after another, not in
            // parallel.
            async {
                fetchTripPromoCodes(
                    intent.booking?.supplierId ?: "",
                    intent.booking?.tripDetailsId ?: "",
                    intent.booking?.id ?: ""
                )
            }.await()
        } catch (error: Throwable) {
            logError(intent = intent, throwable = error)
            PromoState.NoPromo
        }
        val seatMapAvailability = try {
            val bookingConfig = async {
                getTripBookingConfigUseCase.getTripDetails(intent.booking?.tripDetailsId ?: "")
            }.await()
            val bookingFlow = if (bookingConfig.seatMapEnabled) BookingFlow.SEAT_MAP else BookingFlow.COUNTER
            // The booking flow is stored on both the success and the failure path.
            // resolveBookingState later branches on it, so it must always be set once
            // initialization completes.
            initializeTalreTraParametersUseCase.initialize(bookingFlow)
            SeatMapAvailability.Loaded(bookingConfig.seatMapEnabled, bookingConfig.vehicleMap)
        } catch (error: Throwable) {
            logError(intent = intent, throwable = error)
            // Without a booking config the flow falls back to counter booking
            initializeTalreTraParametersUseCase.initialize(BookingFlow.COUNTER)
            SeatMapAvailability.Fallback()
        }
        val tripFareResult = try {
            async { fetchTripFare(intent) }.await()
        } catch (error: Throwable) {
            logError(intent = intent, throwable = error)
            TripFareResult.Error.Generic(mapError(error))
        }
        return CheckoutAction.InitializeCheckout.Initialized(
            promoState,
            bookingState,
            paymentResult,
            tripDetailsState,
            tripFareResult,
            seatMapAvailability
        )
    }

    private suspend fun fetchTripFare(intent: TravelCheckoutIntent.InitalizeCheckoutParamerters): TripFareResult {
        // The initial fare is requested with no promo code, no fare class and no seat ids, for
        // exactly one seat.
        val result = getTravelTripFareDetailsUseCase.getFareDetails(
            intent.booking?.supplierId ?: "",
            intent.booking?.tripDetailsId ?: "",
            intent.booking?.id ?: "",
            null,
            null,
            1,
            null
        )
        return when (result) {
            is RequestResult.Success -> TripFareResult.Loaded(
                ServiceLocator.tripFareDetailsMapper().toPresentation(result.data)
            )
            is RequestResult.Error -> TripFareResult.Error.Generic(mapError(result.exception))
        }
    }

    private suspend fun applyPromoCode(intent: TravelCheckoutIntent.ApplyPromoCodeIntent): CheckoutAction {
        return CheckoutAction.BookingResult.BookingIdle
    }

    private suspend fun removeAppliedPromoCode(intent: TravelCheckoutIntent.RemoveAppliedPromoCodeIntent): CheckoutAction {
        return try {
            val parameters = getTalreTraParameters.getBookingParameters()
            // This is null when no seat map has been staged, as in the counter flow. The fare
            // request then gets no seat ids.
            val selectedSeatIds = parameters.seatMap?.selectedSeats?.map { it.seatId }
            val result = getTravelTripFareDetailsUseCase.getFareDetails(
                intent.tripId,
                intent.pickUp,
                intent.dropOff,
                null,
                fareClassId(),
                seatsCount() ?: 1,
                selectedSeatIds
            )
            when (result) {
                is RequestResult.Success -> CheckoutAction.PromoRemoval.PromoRemoved(
                    ServiceLocator.tripFareDetailsMapper().toPresentation(result.data)
                )
                is RequestResult.Error -> CheckoutAction.PromoRemoval.PromoRemovalFailure.RequestFailure(result.exception)
            }
        } catch (cause: Throwable) {
            logError(intent = intent, throwable = cause)
            CheckoutAction.PromoRemoval.PromoRemovalFailure.GeneralFailure(cause)
        }
    }

    private suspend fun proceedToPayment(intent: TravelCheckoutIntent.ProceedToPaymentIntent): CheckoutAction {
        // Payment goes ahead only from the booking-ready state. Otherwise the returned
        // PaymentError names the missing stage. checkoutStage throws on the ready state, so this
        // check must come first.
        if (!hasReadyBookingState()) return checkoutStage()
        return when (intent) {
            is TravelCheckoutIntent.ProceedToPaymentIntent.EbanxPayment -> payWithEbanx(intent)
            else -> error("Unsupported payment configuration")
        }
    }

    private suspend fun payWithEbanx(payment: TravelCheckoutIntent.ProceedToPaymentIntent.EbanxPayment): CheckoutAction {
        return try {
            val promoCode = appliedPromoCode()
            // A missing fare class or seat count throws IllegalStateException. The catch below
            // turns that into GenericPaymentError.
            val fareClassId = checkNotNull(fareClassId()) { "Fare class id must be provided when proceeding to payment" }
            val seats = checkNotNull(seatsCount()) { "Seats count must be provided when proceeding to payment" }
            // Seat ids are null when no seat map is staged. The ids come from the mapped
            // presentation seats, not the raw domain seats.
            val seatIds = getTalreTraParameters.getBookingParameters().seatMap?.let { seatMap ->
                ServiceLocator.vehicleSeatsMapMapper().toPresentation(seatMap).selectedSeats.map { it.id }
            }
            val config = getTravelTripPaymentConfigUsecase.requestPayment(
                payment.tripId,
                payment.pickUp,
                payment.dropOff,
                promoCode,
                fareClassId,
                seats,
                seatIds
            )
            when (config) {
                is RequestResult.Success -> {
                    val data = config.data
                    CheckoutAction.PaymentAction.InWebViewPayment(
                        data.url,
                        data.postPaymentRedirectionUrl,
                        data.paymentReferenceId,
                        ServiceLocator.travelFareDetailsMapper().toPresentation(data.fareDetails)
                    )
                }
                is RequestResult.Error -> throw config.exception
            }
        } catch (cause: Exception) {
            logError(intent = payment, throwable = cause)
            CheckoutAction.PaymentAction.PaymentError.GenericPaymentError(cause)
        }
    }

    private suspend fun confirmBooking(intent: TravelCheckoutIntent.ConfirmBooking): CheckoutAction {

        return try {
            // The payment reference and fare details are read from a Configured Ebanx payment
            // state. Booking therefore fails with BookingGeneralError unless a successful payment
            // result has already been reduced into the view state.
            val paymentReferenceId = checkNotNull(paymentReference()) { "Payment reference id must be provided while booking" }
            val userLocation = intent.currentUserLocation?.let { ServiceLocator.userLocationMapper().toDomain(it) }
            val fareClassId = checkNotNull(fareClassId()) { "Fare class id must be provided while booking" }
            val ancillaries = ancillaryMap()
            // These are passenger maps taken from the added passenger details. When there are
            // none, the list is empty and is still sent.
            val passengers = selectedSeatIds()
            val fareDetails = checkNotNull(
                fareDetails()?.let { ServiceLocator.travelFareDetailsMapper().toDomain(it) }
            ) { "Fare Details must be provided while booking" }
            val promoCode = appliedPromoCode()
            val seats = checkNotNull(seatsCount()) { "Seats count must be provided while booking" }
            val response = bookTravelTripUseCase.bookTrip(
                intent.tripId,
                intent.pickUp,
                intent.dropOff,
                promoCode,
                seats,
                intent.supplierId,
                paymentReferenceId,
                fareClassId,
                ancillaries,
                passengers,
                fareDetails,
                intent.searchSessionId,
                userLocation,
                intent.advancedSuggestionSearchId,
                intent.selectedSearchSuggestionId
            )
            when (response) {
                is RequestResult.Success -> CheckoutAction.BookingResult.BookingSuccess(
                    ServiceLocator.bookingMapper().toPresentation(response.data)
                )
                is RequestResult.Error -> when (val err = response.exception) {
                    is TravelBookingError.PaymentError -> CheckoutAction.BookingResult.BookingFailure.PaymentFailure(
                        err.title,
                        err.message,
                        err.externalErrorCodes
                    )
                    is TravelBookingError.GenericError -> CheckoutAction.BookingResult.BookingFailure.GeneralBookingFailure(
                        err.title,
                        err.message,
                        err.externalErrorCodes
                    )
                    else -> CheckoutAction.BookingResult.BookingFailure.BookingGeneralError(err)
                }
            }
        } catch (e: Exception) {
            logError(intent = intent, throwable = e)
            CheckoutAction.BookingResult.BookingFailure.BookingGeneralError(e)
        }
    }

    private suspend fun updateSeatsSelection(data: TravelCheckoutIntent.UpdateSeatsSelection): CheckoutAction {
        return try {
            val existingParameters = getTalreTraParameters.getBookingParameters()
            // Seat selection must already have staged the fare class list and seats count. If
            // either is missing, the method throws and the catch returns FareDetailsUpdateError.
            val localSelectedFareClasses = checkNotNull(existingParameters.fareClassesList) {
                "Staged Booking parameters must include fare class list by this time."
            }.map { ServiceLocator.fareClassMapper().toPresentation(it) }
            val localSelectedSeatsCount = checkNotNull(existingParameters.selectedSeatsCount) {
                "Staged Booking parameters must include selected seats count by this time"
            }
            // This is null in the counter flow, where no seat map is staged.
            val selectedVacantSeats = existingParameters.seatMap
                ?.let { ServiceLocator.vehicleSeatsMapMapper().toPresentation(it) }
                ?.selectedSeats
                ?.map { it.id }
            val result = getTravelTripFareDetailsUseCase.getFareDetails(
                data.tripId,
                data.pickUp,
                data.dropOff,
                appliedPromoCode(),
                TripFareClassUiModel.factory.fromList(localSelectedFareClasses).id,
                localSelectedSeatsCount,
                selectedVacantSeats
            )
            when (result) {
                is RequestResult.Success -> {
                    val d = ServiceLocator.tripFareDetailsMapper().toPresentation(result.data)
                    // The new seat base fare is stored in the staged parameters, so later steps
                    // price the booking with it.
                    updateTalreTraParametersUseCase.updateSeatsFare(
                        ServiceLocator.priceMapper().toDomain(d.seatsBaseFare)
                    )
                    CheckoutAction.FareDetailsUpdate.SuccessfulFareDetailsUpdate(
                        localSelectedSeatsCount, localSelectedFareClasses, d.seatsBaseFare, d
                    )
                }
                is RequestResult.Error -> {
                    // Fall back to the selected fare class price when the fare details request fails
                    val defFare = TripFareClassUiModel.factory.fromList(localSelectedFareClasses).price
                    // On a failed request the stored seat fare is replaced with the selected fare
                    // class price, so it is never left from an earlier selection. The failure is
                    // still reported.
                    updateTalreTraParametersUseCase.updateSeatsFare(ServiceLocator.priceMapper().toDomain(defFare))
                    CheckoutAction.FareDetailsUpdate.FareDetailsUpdateFailure(result.exception)
                }
            }
        } catch (throwable: Throwable) {
            logError(intent = data, throwable = throwable)
            CheckoutAction.FareDetailsUpdate.FareDetailsUpdateError(throwable)
        }
    }

    private suspend fun updatePassengerDetails(): CheckoutAction {
        val params = getTalreTraParameters.getBookingParameters()
    // A null passenger list throws instead of producing an empty update. An empty but non-null
    // list passes through.
    val list = params
        .passengersDetailsList
        ?.map { ServiceLocator.passengerMapper().toPresentation(it) }
        ?: throw IllegalStateException("There must be at least single passenger by that time")
    return CheckoutAction.UpdatePassengerDetails(list)

    }

    private suspend fun fetchTripPromoCodes(
        supplierId: String,
        tripId: String,
        tripDetailsId: String
    ): PromoState {
        val allAvailablePromoCodes =
            getTripPromoCodesUseCase.execute(
                supplierId,
                tripId,
                tripDetailsId
            )
        // An empty list from the use case becomes NoPromo, not an empty ApplicablePromoCodes.
        return if (allAvailablePromoCodes.isEmpty()) PromoState.NoPromo
        else PromoState.ApplicablePromoCodes(
            allAvailablePromoCodes.map { ServiceLocator.promoCodeMapper().toPresentation(it) }
        )
    }

    private fun appliedPromoCode(): String? {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        // Only the two applied promo states yield a code. Every other state sends null, meaning no
        // promo.
        return viewState?.promoCodeSummaryViewState?.payload?.currentState?.let {
            when (it) {
                is PromoState.AppliedPromo -> it.promoCode
                is PromoState.AppliedPromoWithoutFare -> it.promoCode
                else -> null
            }
        }
    }

    private fun ancillaryMap(): HashMap<*,*> {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        val selectedAncillaries = (viewState?.bookingStatusViewState?.payload?.passengerDetailsSummary
            as? PassengerDetailsState.Added)
        // When no passenger details have been added, an empty map is returned, so booking is sent
        // without ancillaries.
        return selectedAncillaries?.toDetailsMap() ?: hashMapOf<Any,Any>()
    }

    private fun fareClassId() : String? {
        val fareClassItem = selectedFareClasses()
        // This is null when the view state has no SeatsSelected summary.
        val fareClass = fareClassItem?.let { TripFareClassUiModel.factory.fromList(it) }?.id
        return fareClass
    }

    private fun selectedFareClasses(): List<*>? {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        return (viewState?.bookingStatusViewState?.payload?.seatsSummary as? SeatsSelectionState.SeatsSelected)?.fareClassesList
    }

    private fun selectedSeatIds(): List<*> {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        val selectedSeatIds =
            (viewState?.bookingStatusViewState?.payload?.passengerDetailsSummary
                as? PassengerDetailsState.Added)
        return selectedSeatIds?.toPassengerMaps() ?: ArrayList<Any>()
    }

    private fun fareDetails(): TravelPaymentConfigFareDetailsUIModel? {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        val payment = viewState?.proceedToPaymentViewState?.payload
            as? TravelCheckoutViewState.ProceedToPaymentViewState.PaymentPayload.Configured
        return (payment?.paymentConfig as? PaymentConfigUiModel.EbanxConfig)?.fareDetails
    }

    private fun paymentReference(): String? {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        val payment = viewState?.proceedToPaymentViewState?.payload
            as? TravelCheckoutViewState.ProceedToPaymentViewState.PaymentPayload.Configured
        val paymentReferenceId =
            (payment?.paymentConfig as? PaymentConfigUiModel.EbanxConfig)?.paymentReferenceId
        return paymentReferenceId
    }

    private fun seatsCount(): Int? {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        return (viewState?.bookingStatusViewState?.payload?.seatsSummary as? SeatsSelectionState.SeatsSelected)?.selectedSeatsCount
    }

    private suspend fun toBookingReadyState(
        bookingState: SeatMapState,
        passengerDetails: PassengerDetailsState
    ): SeatMapState {
        val seatsState = bookingState.seatsSummary
        // The seats summary is kept from the current state, and only the passenger details are
        // replaced.
        return SeatMapState.SeatMapStateBookingReady(seatsState, passengerDetails)
    }

    private suspend fun resolveBookingState(
        bookingState: SeatMapState,
        seatsState: SeatsSelectionState
    ): SeatMapState {
        val passengerDetails = bookingState.passengerDetailsSummary
        // Idle and seats-only states stay seats-only with the new seats. States that already have
        // passenger details are checked for whether those details need updating.
        return when (bookingState) {
            is SeatMapState.SeatMapStateIdle, is SeatMapState.SeatMapStateOnlySeats ->
                SeatMapState.SeatMapStateOnlySeats(seatsState)
            is SeatMapState.SeatMapStatePassengerDetailsRequireUpdate, is SeatMapState.SeatMapStateBookingReady ->
                if (isPassengerDetailsRequireUpdate.isRequired()) {
                    // In the counter flow, a change that needs new passenger details clears the
                    // staged parameters and drops back to seats-only. In the seat map flow, the
                    // details are kept but marked outdated.
                    when (getTalreTraParameters.getBookingParameters().bookingFlow) {
                        BookingFlow.COUNTER -> {
                            invalidateTalreTraParametersUseCase.invalidate()
                            SeatMapState.SeatMapStateOnlySeats(seatsState)
                        }
                        BookingFlow.SEAT_MAP -> SeatMapState.SeatMapStatePassengerDetailsRequireUpdate(seatsState, passengerDetails)
                    }
                } else {
                    when (getTalreTraParameters.getBookingParameters().bookingFlow) {
                        // In the counter flow with no update needed, the state is returned
                        // unchanged.
                        BookingFlow.COUNTER -> bookingState
                        BookingFlow.SEAT_MAP -> {
                            // In the seat map flow, passengers and selected seats are re-paired,
                            // and the pairing is written back to the staged parameters before the
                            // ready state is built. The cast below throws ClassCastException
                            // unless the passenger details are Added.
                            val passengers = checkNotNull(
                                getTalreTraParameters.getBookingParameters().passengersDetailsList
                            ) { "There should be at least one added passenger." }
                                .map { ServiceLocator.passengerMapper().toPresentation(it) }
                            val selectedSeats = getTalreTraParameters.getBookingParameters().seatMap
                                ?.selectedSeats
                                ?.map { ServiceLocator.seatMapper().toPresentation(it) }
                                ?: error("There must be at least one selected seat.")
                            // Pair every added passenger with one of the selected seats
                            val seatedPassengers = assignSeats(passengers, selectedSeats)
                            updateTalreTraParametersUseCase.updatePassengers(
                                seatedPassengers.map { ServiceLocator.passengerMapper().toDomain(it) }
                            )
                            SeatMapState.SeatMapStateBookingReady(
                                seatsState,
                                (passengerDetails as PassengerDetailsState.Added).withPassengers(seatedPassengers)
                            )
                        }
                    }
                }
        }
    }

    /**
     * Precondition: the booking state must not be ready. The missing stage maps to an error: no
     * seats selected, missing passenger details, or outdated passenger details. A null booking
     * state throws.
     */
    private fun checkoutStage(): CheckoutAction.PaymentAction.PaymentError {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        val bookingState = viewState?.bookingStatusViewState?.payload
            ?: error("Booking state must be available by that time")
        return when (bookingState) {
            is SeatMapState.SeatMapStateIdle -> CheckoutAction.PaymentAction.PaymentError.SeatsNotSelected
            is SeatMapState.SeatMapStateOnlySeats -> CheckoutAction.PaymentAction.PaymentError.PassengerDetailsMissing
            is SeatMapState.SeatMapStatePassengerDetailsRequireUpdate -> CheckoutAction.PaymentAction.PaymentError.PassengerDetailsOutdated
            is SeatMapState.SeatMapStateBookingReady -> error("This function must not be invoked if the booking state is in ready state")
        }
    }

    private fun hasReadyBookingState(): Boolean {
        val viewState = stateRelay.value as? TravelCheckoutViewState
        // Also false while the relay has no value yet.
        return viewState?.bookingStatusViewState?.payload is SeatMapState.SeatMapStateBookingReady
    }
}
