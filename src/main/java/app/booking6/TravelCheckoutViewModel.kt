/*
 * Runs a travel checkout screen as a single-threaded reducer loop. bind filters the incoming
 * intent stream by type and opens each type as its own coroutine channel. A worker method turns
 * each intent into a CheckoutAction by calling use cases. launchLoop then picks ready results one
 * at a time, hands each to the handler for its action family along with a shared Ref holding the
 * current view state, and publishes the returned state to stateSubject. Later steps (payment,
 * booking, fare refresh) read earlier results back from stateSubject.value and from the booking
 * parameters staged through getTalreTraParameters. So initialization and seat and passenger
 * selection must be reduced before payment, and a successful payment configuration before
 * confirmBooking.
 */
package app.booking6

import usecase.TalreTraUpdater
import usecase.ClearTalreTra
import usecase.GetTalreTraParameters
import usecase.GetTripDetailsUseCase
import usecase.SaveSeatSelectionFlow
import usecase.SeatSelectionChangeChecker
import app.booking.items.SeatSelectionFlow
import app.booking.items.TripConfig
import app.booking.items.BookingTravelTripItem
import app.booking.passengers.mergeSeatAssignments
import app.form.field.BookingModel
import app.model2.TravelTripFareDetailsItem
import app.model2.TripFareClassItem
import app.model2.PromoCodeItem
import app.seating.Seat
import app.travel.model.SeatMapAvailability
import app.travel.model.SeatMapState
import app.travel.model.SeatsSelectionState
import app.travel.model.TravelPaymentConfigFareDetailsUIModel
import app.booking2.BookTripUseCase
import app.channels.ChannelMapper
import app.seating.CarrierName
import app.seating.PassengerDetailsState
import app.state.Named
import app.ui.form.BookingDomain
import com.jakewharton.rxrelay2.BehaviorRelay
import app.pricing.GetTravelTripFareDetailsUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.exceptions.TravelBookingError
import app.mapper4.ServiceLocator
import app.payment4.PaymentInteractor
import app.payment.config.PaymentConfigUiModel
import app.domain.usecase.UpdateTripUseCase
import app.ui.model.PaymentResultUiModel
import app.ui.model.PromoState
import app.ui.model.TripFareClassUiModel
import app.ui.model.TripFareClassUiModel.Companion.findDefault
import app.ui.model.TripFareResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Outcome
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.isActive

/**
 * Receives one use case per remote or staging operation. backgroundDispatcher is only passed on to
 * ChannelMapper, which also supplies the CoroutineScope that the async and launch calls below run
 * in.
 */
internal class TravelCheckoutViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripPromoCodesUseCase: UpdateTripUseCase,
    internal val getFareDetailsUseCase: GetTravelTripFareDetailsUseCase,
    private val getTravelTripPaymentConfigUsecase: PaymentInteractor,
    private val bookTravelTripUseCase: BookTripUseCase,
    internal val getBookingConfigUseCase: GetTripDetailsUseCase,
    private val initializeTalreTraParametersUseCase: SaveSeatSelectionFlow,
    private val getTalreTraParameters: GetTalreTraParameters,
    private val updateTalreTraParametersUseCase: TalreTraUpdater,
    private val invalidateTalreTraParametersUseCase: ClearTalreTra,
    private val isPassengerDetailsRequireUpdate: SeatSelectionChangeChecker
) : ChannelMapper(backgroundDispatcher) {

    companion object;

    /**
     * BehaviorRelay.create() starts with no value. Until the first accept, stateSubject.value is
     * null, and every reader below turns that into null or an empty collection through its safe
     * cast.
     */
    override val stateSubject: BehaviorRelay<TravelCheckoutViewState> = BehaviorRelay.create()

    /**
     * Each intent subtype is split out with ofType and converted into a ReceiveChannel of
     * outcomes. mapToResult also receives a starting outcome from the same action family the
     * worker returns. The promo and passenger streams use mapToMultipleResults, but each intent
     * here still emits exactly one result.
     */
    override fun bind(intents: Observable<out Named>) {
      val initializeCheckoutResults =
            mapToResult(intents.ofType<TravelCheckoutIntent.InitalizeCheckoutParamerters>().openSubscription(),
                CheckoutAction.InitializeCheckout.Uninitialized) {
                    initializeCheckout(it as TravelCheckoutIntent.InitalizeCheckoutParamerters)
                }
        val promoCodeResults =
            mapToMultipleResults(intents.ofType<TravelCheckoutIntent.ApplyPromoCodeIntent>().openSubscription()) { it, emitter ->
                    emitter.emit(applyPromoCode(it as TravelCheckoutIntent.ApplyPromoCodeIntent))
                }
        // Removing a promo code produces a FareDetailsLoad action, so it starts from
        // FareDetailsLoading rather than a promo-specific idle value.
        val promoCodeRemovalResult =
            mapToResult(intents.ofType<TravelCheckoutIntent.RemoveAppliedPromoCodeIntent>().openSubscription(),
                CheckoutAction.FareDetailsLoad.FareDetailsLoading) {
                    removeAppliedPromoCode(it as TravelCheckoutIntent.RemoveAppliedPromoCodeIntent)
                }
          val proceedToPaymentResults =
            mapToResult(intents.ofType<TravelCheckoutIntent.ProceedToPaymentIntent>().openSubscription(),
                CheckoutAction.PaymentAction.PaymentIdle) {
                    proceedToPayment(it as TravelCheckoutIntent.ProceedToPaymentIntent)
                }
        val confirmBookingResults =
            mapToResult(intents.ofType<TravelCheckoutIntent.ConfirmBooking>().openSubscription(),
                CheckoutAction.BookingResult.BookingIdle) {
                    confirmBooking(it as TravelCheckoutIntent.ConfirmBooking)
                }
        val updateSeatsSelectionResults =
            mapToResult(intents.ofType<TravelCheckoutIntent.UpdateSeatsSelection>().openSubscription(),
                CheckoutAction.FareDetailsUpdate.FareDetailsUpdateIdle) {
                    updateSeatsSelection(it as TravelCheckoutIntent.UpdateSeatsSelection)
                }
        // The intent value is ignored; the passenger list comes entirely from the staged booking
        // parameters.
        val updatePassengerDetailsResults =
            mapToMultipleResults(intents.ofType<TravelCheckoutIntent.UpdatePassengerDetails>().openSubscription()) { _, emitter ->
                    emitter.emit(updatePassengerDetails())
                }
        // All seven channels are drained by one coroutine, so no two results are ever reduced at
        // the same time.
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

    /**
     * Owns the reduction loop. The handlers are created once per launch and all share the same
     * currentState Ref, so a state change made while reducing one channel's result is visible to
     * every handler on the next iteration. Several handlers also get the view model itself, which
     * exposes internal helpers such as resolveSeatSelection, createReadyBookingState,
     * readFareClassId and invokeFetchTripPromoCodes.
     */
    private fun CoroutineScope.launchLoop(
        initializeCheckoutResults: ReceiveChannel<Outcome>,
        promoCodeResults: ReceiveChannel<Outcome>,
        promoCodeRemovalResult: ReceiveChannel<Outcome>,
        proceedToPaymentResults: ReceiveChannel<Outcome>,
        confirmBookingResults: ReceiveChannel<Outcome>,
        updateSeatsSelectionResults: ReceiveChannel<Outcome>,
        updatePassengerDetailsResults: ReceiveChannel<Outcome>,
    ) {
        this.launch {
            // The Ref starts from a default TravelCheckoutViewState, while stateSubject stays
            // empty until the first result has been reduced. The two differ until then.
            val currentState = Ref.ObjectRef<TravelCheckoutViewState>().apply { element = TravelCheckoutViewState() }
            val priceEventHandler = PriceEventHandler(currentState)
            val promoCodeEventHandler = PromoCodeEventHandler(currentState, this@TravelCheckoutViewModel)
            val basketEventHandler = BasketEventHandler(currentState, this@TravelCheckoutViewModel)
            val shippingEventHandler = ShippingEventHandler(currentState)
            val passengerEventHandler = PassengerEventHandler(currentState, this@TravelCheckoutViewModel)
            val bookingSubmitHandler = BookingSubmitHandler(currentState, this@TravelCheckoutViewModel)
            val bookingStatusHandler = BookingStatusHandler(currentState, this@TravelCheckoutViewModel)
            // The loop runs until the scope is cancelled. Each pass reduces exactly one result.
            // When several channels are ready at once, select takes the first ready clause in the
            // order written, so initialization results win over the rest.
            while (isActive) {
                select<TravelCheckoutViewState> {
                    initializeCheckoutResults.onReceive {
                        // The casts hold because each channel only carries actions from its
                        // worker's family. Initialization goes to priceEventHandler, promo removal
                        // to basketEventHandler, payment to shippingEventHandler, booking to
                        // passengerEventHandler, seat updates to bookingSubmitHandler and
                        // passenger updates to bookingStatusHandler.
                        priceEventHandler.handleSuspend(it as CheckoutAction.InitializeCheckout)
                    }
                    promoCodeResults.onReceive {
                        promoCodeEventHandler.handleSuspend(it as CheckoutAction.ApplyPromoCode)
                    }
                    promoCodeRemovalResult.onReceive {
                        basketEventHandler.handleSuspend(it as CheckoutAction.FareDetailsLoad)
                    }
                    proceedToPaymentResults.onReceive {
                        shippingEventHandler.handleSuspend(it as CheckoutAction.PaymentAction)
                    }
                    confirmBookingResults.onReceive {
                        passengerEventHandler.handleSuspend(it as CheckoutAction.BookingResult)
                    }
                    updateSeatsSelectionResults.onReceive {
                        bookingSubmitHandler.handleSuspend(it as CheckoutAction.FareDetailsUpdate)
                    }
                    updatePassengerDetailsResults.onReceive {
                        bookingStatusHandler.handleSuspend(it as CheckoutAction.UpdatePassengerDetails)
                    }
                }.also {
                    // The relay is updated after every reduction. The helper readers below
                    // (appliedPromoCode, fareClassId, seatsCount, paymentReference and the rest)
                    // read stateSubject.value, so they see only the last state emitted here, not
                    // results still waiting in a channel.
                    currentState.element = it
                    stateSubject.accept(it)
                }
            }
        }
    }

    /**
     * Builds the single initialization action from three lookups, each with its own fallback. A
     * failure in one never stops the others, and a complete outcome is always returned. Each async
     * block is awaited before the next starts, so the three requests run one after another, not in
     * parallel.
     */
    private suspend fun initializeCheckout(intent: TravelCheckoutIntent.InitalizeCheckoutParamerters): Outcome {
        // Seat map, payment result and carrier are fixed starting values. The carrier is simply
        // wrapped from the intent's carrierName.
        val bookingState = SeatMapState.SeatMapStateIdle
        val paymentResult = PaymentResultUiModel.PaymentResultVariant.PaymentResultEmpty
        val carrierPolicy = CarrierName.Named(intent.carrierName)
        // A failure while saving the checkout parameters is logged and the promo state falls back
        // to NoPromo.
        val promoState = try {
            async { SaveCheckoutParameters(this@TravelCheckoutViewModel, intent)() }.await()
        } catch (error: Throwable) {
            logException(args = intent, throwable = error)
            PromoState.NoPromo
        }
        val seatMapAvailability = try {
            val bookingConfig = async { LoadCheckoutSession(this@TravelCheckoutViewModel, intent)() as TripConfig }.await()
            // For example, a config with isSeatsSelectionSupported = true gives SEAT_MAP, and
            // false gives COUNTER.
            val bookingFlow = if (bookingConfig.isSeatsSelectionSupported) SeatSelectionFlow.SEAT_MAP else SeatSelectionFlow.COUNTER
            // The booking flow is stored on both the success and the failure path.
            // resolveSeatSelection later branches on it, so it must always be set once
            // initialization completes.
            initializeTalreTraParametersUseCase.saveSeatSelectionFlow(bookingFlow)
            // Success carries the support flag and the config's maxBookableSeatsCount.
            SeatMapAvailability.Success(bookingConfig.isSeatsSelectionSupported, bookingConfig.maxBookableSeatsCount)
        } catch (error: Throwable) {
            logException(args = intent, throwable = error)
            // Without a booking config the flow falls back to counter booking
            initializeTalreTraParametersUseCase.saveSeatSelectionFlow(SeatSelectionFlow.COUNTER)
            SeatMapAvailability.Failure()
        }
        val tripFareResult = try {
            async { InitializeCheckoutRequest(this@TravelCheckoutViewModel, intent)() }.await()
        } catch (error: Throwable) {
            logException(args = intent, throwable = error)
            // The failure keeps the message from getErrorMessage so the reducer can show it.
            TripFareResult.Failure.InitializationFailure(getErrorMessage(error))
        }
        return CheckoutAction.InitializeCheckout.InitializeCheckoutParameters(
            promoState,
            bookingState,
            paymentResult,
            carrierPolicy,
            tripFareResult,
            seatMapAvailability
        )
    }

    /**
     * A new ApplyPromoCodeHandler is created for every apply intent; no handler state carries over
     * between intents.
     */
    private suspend fun applyPromoCode(intent: TravelCheckoutIntent.ApplyPromoCodeIntent): CheckoutAction {
        return ApplyPromoCodeHandler().applyPromoCode(intent)
    }

    /**
     * Recomputes fare details without a promo code by passing null in the promo position. It
     * reuses the fare class from the current view state and the staged seat ids. When no seats
     * summary has been reduced yet, seatsCount() is null and the request asks for 1 seat.
     */
    private suspend fun removeAppliedPromoCode(intent: TravelCheckoutIntent.RemoveAppliedPromoCodeIntent): CheckoutAction {
        return try {
            val parameters = getTalreTraParameters.getBookingParameters()
            val selectedSeatIds = parameters.seatMap?.selectedVacantSeats?.map { it.id }
            val result = getFareDetailsUseCase(
                intent.tripId,
                intent.pickUpStationId,
                intent.dropOffStationId,
                null,
                readFareClassId(),
                seatsCount() ?: 1,
                selectedSeatIds
            )
            // A RequestResult.Error becomes FareDetailsUpdateError, while an exception thrown
            // anywhere in the block becomes GeneralError. The reducer can therefore tell a
            // rejected request from a local failure.
            when (result) {
                is RequestResult.Success -> CheckoutAction.FareDetailsLoad.FareDetailsLoaded(
                    ServiceLocator.routeLocationsMapper.toApi(result.data)
                )
                is RequestResult.Error -> CheckoutAction.FareDetailsLoad.FareDetailsLoadFailure.FareDetailsUpdateError(result.exception)
            }
        } catch (cause: Throwable) {
            logException(args = intent, throwable = cause)
            CheckoutAction.FareDetailsLoad.FareDetailsLoadFailure.GeneralError(cause)
        }
    }

    /**
     * Payment is only attempted from BookingReadyState. From any other stage, checkoutStage
     * returns the PaymentError naming the missing step, without any request.
     */
    private suspend fun proceedToPayment(intent: TravelCheckoutIntent.ProceedToPaymentIntent): CheckoutAction {
        if (!hasReadyBookingState()) return checkoutStage()
        return when (intent) {
            is TravelCheckoutIntent.ProceedToPaymentIntent.EbanxPayment -> payWithEbanx(intent)
        }
    }

    /**
     * Requests a web payment configuration from values already in the view state. A missing fare
     * class or seats count makes checkNotNull throw IllegalStateException. A RequestResult.Error
     * is rethrown. Both land in the same catch and become GenericPaymentError. Only Exception
     * subtypes are caught, so an Error thrown here propagates.
     */
    private suspend fun payWithEbanx(payment: TravelCheckoutIntent.ProceedToPaymentIntent.EbanxPayment): CheckoutAction {
        return try {
            val promoCode = readAppliedPromoCode()
            val fareClassId = checkNotNull(readFareClassId()) { "Fare class id must be provided when proceeding to payment" }
            val seats = checkNotNull(seatsCount()) { "Seats count must be provided when proceeding to payment" }
            // Seat ids are null when no seat map is staged.
            val seatIds = getTalreTraParameters.getBookingParameters().seatMap?.let { seatMap ->
                seatMap.selectedVacantSeats.map { it.id }
            }
            val config = getTravelTripPaymentConfigUsecase.requestPayment(
                payment.tripId,
                payment.pickUpStationId,
                payment.dropOffStationId,
                promoCode,
                fareClassId,
                seats,
                seatIds
            )
            when (config) {
                is RequestResult.Success -> {
                    val data = config.data
                    // The reference id and the mapped fare details here are the values
                    // paymentReference and fareDetails later read back for booking.
                    CheckoutAction.PaymentAction.InWebViewPayment(
                        data.url,
                        data.postPaymentUrl,
                        data.paymentReferenceId,
                        ServiceLocator.channelModelMapper.toModel(data.fareDetails)
                    )
                }
                is RequestResult.Error -> throw config.exception
            }
        } catch (cause: Exception) {
            logException(args = payment, throwable = cause)
            CheckoutAction.PaymentAction.PaymentError.GenericPaymentError(cause)
        }
    }

    /**
     * Assembles the booking request from the intent plus values reduced earlier. Any missing
     * required value throws inside the try and ends as BookingGeneralError. A payment-specific
     * booking error maps to PaymentFailure and a generic one to GeneralBookingFailure, both
     * keeping title, message and external codes. Any other error type becomes BookingGeneralError.
     */
    private suspend fun confirmBooking(intent: TravelCheckoutIntent.ConfirmBooking): CheckoutAction {

        return try {
            // The payment reference and fare details are read from a configured Ebanx payment
            // state. Booking therefore fails with BookingGeneralError unless a successful payment
            // result has already been reduced into the view state.
            val paymentReferenceId = checkNotNull(paymentReference()) { "Payment reference id must be provided while booking" }
            // The location is optional; a null currentUserLocation sends null.
            val userLocation = intent.currentUserLocation?.let { ServiceLocator.coordinatesMapper.toDomain(it) }
            val fareClassId = checkNotNull(readFareClassId()) { "Fare class id must be provided while booking" }
            // Ancillaries and passenger maps fall back to empty collections when passenger details
            // are not in the Added state. Booking still proceeds with those empties.
            val ancillaries = ancillaryMap()
            val passengers = selectedSeatIds()
            // The fare details come from the payment configuration, not from the earlier fare
            // detail requests, and are mapped back to the domain type.
            val fareDetails = checkNotNull(
                fareDetails()?.let { ServiceLocator.channelModelMapper.toDomain(it) }
            ) { "Fare Details must be provided while booking" }
            val promoCode = readAppliedPromoCode()
            val seats = checkNotNull(seatsCount()) { "Seats count must be provided while booking" }
            val response = bookTravelTripUseCase.bookTrip(
                intent.tripId,
                intent.pickUpStationId,
                intent.dropOffStationId,
                promoCode,
                seats,
                intent.paymentMethod,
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
                    ServiceLocator.bookingModelMapper.toModel(response.data)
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
            logException(args = intent, throwable = e)
            CheckoutAction.BookingResult.BookingFailure.BookingGeneralError(e)
        }
    }

    /**
     * Refreshes fare details after seats change, using only the staged parameters and the applied
     * promo code. Whenever the request returns, a seats fare is written back to the staged
     * parameters. On success it is the returned seatsBaseFare. On a RequestResult.Error it is the
     * price of the default fare class, so a later step always finds some fare stored.
     */
    private suspend fun updateSeatsSelection(data: TravelCheckoutIntent.UpdateSeatsSelection): CheckoutAction {
        return try {
            val existingParameters = getTalreTraParameters.getBookingParameters()
            // Seat selection must already have staged the fare class list and seats count. If
            // either is missing, the method throws and the catch returns FareDetailsUpdateFailure.
            val localSelectedFareClasses = checkNotNull(existingParameters.fareClassesList) {
                "Staged Booking parameters must include fare class list by this time."
            }.map { ServiceLocator.fareClassMapper.toModel(it as TripFareClassItem) }
            val localSelectedSeatsCount = checkNotNull(existingParameters.selectedSeatsCount) {
                "Staged Booking parameters must include selected seats count by this time"
            }
            // Null when no seat map is staged, for example in the counter flow; the request then
            // carries no seat ids.
            val selectedVacantSeats = existingParameters.seatMap
                ?.selectedVacantSeats
                ?.map { it.id }
            // The fare class sent is whichever entry findDefault picks from the staged list, not
            // necessarily one read from the view state.
            val result = getFareDetailsUseCase(
                data.tripId,
                data.pickUpStationId,
                data.dropOffStationId,
                readAppliedPromoCode(),
                localSelectedFareClasses.findDefault().id,
                localSelectedSeatsCount,
                selectedVacantSeats
            )
            when (result) {
                is RequestResult.Success -> {
                    val d = ServiceLocator.routeLocationsMapper.toApi(result.data)
                    updateTalreTraParametersUseCase.updateSeatsFare(
                        ServiceLocator.priceMapper.toDto(d.seatsBaseFare)
                    )
                    CheckoutAction.FareDetailsUpdate.SuccessfulFareDetailsUpdate(
                        localSelectedSeatsCount, localSelectedFareClasses, d.seatsBaseFare, d
                    )
                }
                is RequestResult.Error -> {
                    // Fall back to the selected fare class price when the fare details request fails
                    val defFare = localSelectedFareClasses.findDefault().price
                    updateTalreTraParametersUseCase.updateSeatsFare(ServiceLocator.priceMapper.toDto(defFare))
                    CheckoutAction.FareDetailsUpdate.FailedFareDetailsUpdate(result.exception)
                }
            }
        } catch (throwable: Throwable) {
            logException(args = data, throwable = throwable)
            // Covers the missing staged values and mapping failures; these are reported as
            // FareDetailsUpdateFailure, distinct from FailedFareDetailsUpdate for a rejected
            // request.
            CheckoutAction.FareDetailsUpdate.FareDetailsUpdateFailure(throwable)
        }
    }

    /**
     * Converts the staged passenger list into UI models. When no list is staged it throws
     * IllegalStateException instead of returning a failure action, and nothing in this method
     * catches it.
     */
    private suspend fun updatePassengerDetails(): CheckoutAction {
        val params = getTalreTraParameters.getBookingParameters()
    val list = params
        .passengersDetailsList
        ?.map { ServiceLocator.bookingDomainMapper.toModel(it as BookingDomain) }
        ?: throw IllegalStateException("There must be at least single passenger by that time")
    return CheckoutAction.UpdatePassengerDetails(list)

    }

    /**
     * Fetches promo codes for a trip and stop pair. An empty list gives NoPromo; otherwise every
     * item is mapped into ApplicablePromoCodes. The result is cast to List<*> and each element to
     * PromoCodeItem, so a different element type fails with ClassCastException.
     */
    internal suspend fun invokeFetchTripPromoCodes(
        tripId: String,
        pickUpStationId: String,
        dropOffStationId: String
    ): PromoState {
        val allAvailablePromoCodes =
            getTripPromoCodesUseCase(
                tripId,
                pickUpStationId,
                dropOffStationId
            ) as List<*>
        return if (allAvailablePromoCodes.isEmpty()) PromoState.NoPromo
        else PromoState.ApplicablePromoCodes(
            allAvailablePromoCodes.map { ServiceLocator.promoCodeMapper.toModel(it as PromoCodeItem) }
        )
    }

    /**
     * Only the two applied promo states yield a code. Any other promo state, or no state yet,
     * gives null, which payment, booking and fare refresh pass on unchanged.
     */
    internal fun readAppliedPromoCode(): String? {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        return viewState?.promoCodeSummaryViewState?.payload?.currentState?.let {
            when (it) {
                is PromoState.AppliedPromo -> it.promoCode
                is PromoState.AppliedPromoWithoutFare -> it.promoCode
                else -> null
            }
        }
    }

    /**
     * Ancillaries are only read when passenger details are Added; otherwise an empty map is
     * returned.
     */
    private fun ancillaryMap(): HashMap<String, String> {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        val selectedAncillaries = (viewState?.bookingStatusViewState?.payload?.passengerDetailsSummary
            as? PassengerDetailsState.Added)
        return selectedAncillaries?.toDetailsMap() ?: hashMapOf()
    }

    /**
     * Null until the seats summary is SeatsSelected. Otherwise the id of the entry chosen by
     * findDefault is returned, after an unchecked cast of the list to TripFareClassUiModel.
     */
    internal fun readFareClassId() : String? {
        val fareClassItem = selectedFareClasses()
        val fareClass = fareClassItem?.let { (it as List<TripFareClassUiModel>).findDefault() }?.id
        return fareClass
    }

    /**
     * Reads the fare class list stored with a SeatsSelected summary; any other seats state gives
     * null.
     */
    private fun selectedFareClasses(): List<*>? {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        return (viewState?.bookingStatusViewState?.payload?.seatsSummary as? SeatsSelectionState.SeatsSelected)?.fareClassesList
    }

    /**
     * Returns the passenger maps built from Added passenger details, or an empty list otherwise.
     * This is the value booking sends as its passenger argument.
     */
    private fun selectedSeatIds(): List<*> {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        val selectedSeatIds =
            (viewState?.bookingStatusViewState?.payload?.passengerDetailsSummary
                as? PassengerDetailsState.Added)
        return selectedSeatIds?.toPassengerMaps() ?: ArrayList<Any>()
    }

    /**
     * Non-null only when the payment payload is SuccessfulPaymentConfiguration and its config
     * model is the one web payment subtype checked here.
     */
    private fun fareDetails(): TravelPaymentConfigFareDetailsUIModel? {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        val payment = viewState?.proceedToPaymentViewState?.payload
            as? TravelCheckoutViewState.ProceedToPaymentViewState.ProceedToPaymentState.SuccessfulPaymentConfiguration
        return (payment?.travelPaymentConfigUIModel as? PaymentConfigUiModel.EbanxPaymentConfigUIModel)?.fareDetails
    }

    /**
     * Follows the same path as fareDetails, so the reference and the fare details are either both
     * present or both absent for a given state.
     */
    private fun paymentReference(): String? {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        val payment = viewState?.proceedToPaymentViewState?.payload
            as? TravelCheckoutViewState.ProceedToPaymentViewState.ProceedToPaymentState.SuccessfulPaymentConfiguration
        val paymentReferenceId =
            (payment?.travelPaymentConfigUIModel as? PaymentConfigUiModel.EbanxPaymentConfigUIModel)?.paymentReferenceId
        return paymentReferenceId
    }

    /**
     * Null unless seats are in the SeatsSelected state.
     */
    private fun seatsCount(): Int? {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        return (viewState?.bookingStatusViewState?.payload?.seatsSummary as? SeatsSelectionState.SeatsSelected)?.selectedSeatsCount
    }

    /**
     * Keeps the seats summary from the given state and pairs it with the new passengers. The
     * resulting BookingReadyState is the only stage that hasReadyBookingState accepts.
     */
    internal suspend fun createReadyBookingState(
        seatMapState: SeatMapState,
        passengersState: PassengerDetailsState
    ): SeatMapState {
        val seatsState = seatMapState.seatsSummary
        return SeatMapState.BookingReadyState(seatsState, passengersState)
    }

    /**
     * Computes the next seat map stage after a seat selection. From idle or seats-only, the result
     * is always seats-only with the new selection. From a stage that already has passengers, the
     * result depends on whether the selection changed and on the staged flow.
     */
    internal suspend fun resolveSeatSelection(
        current: SeatMapState,
        newState: SeatsSelectionState
    ): SeatMapState {
        val passengerDetails = current.passengerDetailsSummary
        return when (current) {
            is SeatMapState.SeatMapStateIdle, is SeatMapState.OnlySeatsReadyState ->
                SeatMapState.OnlySeatsReadyState(newState)
            is SeatMapState.PassengerDetailsRequireUpdateState, is SeatMapState.BookingReadyState ->
                if (isPassengerDetailsRequireUpdate.hasSelectionChanged()) {
                    when (getTalreTraParameters.getBookingParameters().seatSelectionFlow) {
                        SeatSelectionFlow.COUNTER -> {
                            invalidateTalreTraParametersUseCase.clearTalreTra()
                            SeatMapState.OnlySeatsReadyState(newState)
                        }
                        SeatSelectionFlow.SEAT_MAP -> SeatMapState.PassengerDetailsRequireUpdateState(newState, passengerDetails)
                    }
                } else {
                    // With an unchanged selection, the counter flow keeps the current stage as it
                    // is. The seat map flow re-pairs the staged passengers with the staged seats.
                    when (getTalreTraParameters.getBookingParameters().seatSelectionFlow) {
                        SeatSelectionFlow.COUNTER -> current
                        SeatSelectionFlow.SEAT_MAP -> {
                            // Each getBookingParameters call reads the staged values again. A
                            // missing passenger list or seat map throws, and no catch in this
                            // method turns that into an action.
                            val passengers = checkNotNull(
                                getTalreTraParameters.getBookingParameters().passengersDetailsList
                            ) { "There should be at least one added passenger." }
                                .map { ServiceLocator.bookingDomainMapper.toModel(it as BookingDomain) }
                            val selectedSeats = getTalreTraParameters.getBookingParameters().seatMap
                                ?.selectedVacantSeats
                                ?.map { ServiceLocator.seatMapper.toModel(it) as Seat.LabeledSeat.VacantSeat }
                                ?: error("There must be at least one selected seat.")
                            // Pair every added passenger with one of the selected seats
                            val seatedPassengers = passengers.mergeSeatAssignments(selectedSeats)
                            // The re-seated passengers are written back to the staged parameters
                            // before the new stage is returned, so a later booking step reads the
                            // same pairing the state shows.
                            updateTalreTraParametersUseCase.updatePassengers(
                                seatedPassengers.map { ServiceLocator.bookingDomainMapper.toDomain(it) }
                            )
                            // The cast requires the current passenger details to be Added; any
                            // other PassengerDetailsState throws ClassCastException here.
                            SeatMapState.BookingReadyState(
                                newState,
                                (passengerDetails as PassengerDetailsState.Added).copy(passengersDetailsList = seatedPassengers)
                            )
                        }
                    }
                }
        }
    }

    /**
     * Maps each incomplete stage to the payment error telling the user what is missing. For
     * example, OnlySeatsReadyState gives PassengerDetailsMissing. A null state or
     * BookingReadyState throws IllegalStateException. Since proceedToPayment calls this outside
     * any try, that exception leaves proceedToPayment.
     */
    private fun checkoutStage(): CheckoutAction.PaymentAction.PaymentError {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        val bookingState = viewState?.bookingStatusViewState?.payload
            ?: error("Booking state must be available by that time")
        return when (bookingState) {
            is SeatMapState.SeatMapStateIdle -> CheckoutAction.PaymentAction.PaymentError.SeatsNotSelected
            is SeatMapState.OnlySeatsReadyState -> CheckoutAction.PaymentAction.PaymentError.PassengerDetailsMissing
            is SeatMapState.PassengerDetailsRequireUpdateState -> CheckoutAction.PaymentAction.PaymentError.PassengerDetailsOutdated
            is SeatMapState.BookingReadyState -> error("This function must not be invoked if the booking state is in ready state")
        }
    }

    /**
     * Returns false before the first state is published, as well as for every stage other than
     * BookingReadyState.
     */
    private fun hasReadyBookingState(): Boolean {
        val viewState = stateSubject.value as? TravelCheckoutViewState
        return viewState?.bookingStatusViewState?.payload is SeatMapState.BookingReadyState
    }
}
