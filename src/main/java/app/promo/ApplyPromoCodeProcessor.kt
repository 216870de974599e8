/*
 * Turns apply-promo-code intents into a screen state that is published through a BehaviorRelay.
 * bind opens a channel of ApplyPromoCodeTripIntent values and maps each one to a PromoResult by
 * pricing the trip with the promo code. A coroutine then folds each result into one running
 * ApplyPromoCodeViewState and pushes the whole state to the relay. Nothing is computed until bind
 * is called, and the relay holds no value before the first result is folded. ServiceLocator
 * supplies the mappers that convert trip types and responses.
 */
package app.promo

import com.jakewharton.rxrelay2.BehaviorRelay
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.TravelTripFareDetailsItem
import app.model2.Trip.TripType.DYNAMIC
import app.model2.Trip.TripType.FIXED
import app.model2.Trip.TripType.TRAVEL
import app.model2.TripPrice
import booking.usecases.CalculateTripPriceUseCase
import app.state.Named
import app.state.Outcome
import app.pricing.GetTravelTripFareDetailsUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.promo.ApplyPromoCodeIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.exceptions.CalculatePriceError
import io.galvito.usecases.booking.book.exceptions.PromoCodeMaxLimitError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import usecase.GetTalreTraParameters

/**
 * Pricing backend per trip type: calculateTripPriceUseCase for FIXED and DYNAMIC,
 * getTravelTripFareDetailsUseCase with getTalreTraParameters for TRAVEL.
 */
class ApplyPromoCodeProcessor(
        backgroundDispatcher: CoroutineDispatcher,
        private val calculateTripPriceUseCase: CalculateTripPriceUseCase,
        private val getTravelTripFareDetailsUseCase: GetTravelTripFareDetailsUseCase,
        private val getTalreTraParameters: GetTalreTraParameters
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay replays its latest value to new subscribers, so a late observer still
     * receives the current promo state.
     */
    private val stateRelay: BehaviorRelay<ApplyPromoCodeViewState> = BehaviorRelay.create()

    override val stateSubject: BehaviorRelay<ApplyPromoCodeViewState>
        get() = stateRelay

    /** The base's mapToResult, called on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapIntentsToResult")
    private fun <T : Named, R : Outcome> ReceiveChannel<T>.mapToResult(initialState: R?, mapper: suspend (T) -> R) =
        mapToResult(this as ReceiveChannel<Named>, initialState) { mapper(it as T) } as ReceiveChannel<R>

    /**
     * Wires one pipeline per call, from intents to the result channel to the state fold to the
     * relay; each call starts its own fold loop from a default state.
     */
    override fun bind(intents: Observable<out Named>) {
        // Each intent yields exactly one PromoResult. Thrown exceptions are caught inside the
        // mapper, so one bad response becomes an Error value rather than ending the channel.
        val resultChannel: ReceiveChannel<PromoResult> =
                intents
                        .ofType<ApplyPromoCodeIntent.ApplyPromoCodeTripIntent>()
                        .openSubscription()
                        .mapToResult(initialState = PromoResult.Loading) { intent ->
                            try {
                                // The mapped remote type chooses the backend call here and is
                                // checked again further down to choose how the response data is
                                // cast.
                                val tripType = ServiceLocator.tripTypeMapper.toRemote(intent.tripType)
                                val result: RequestResult<Any> = when (tripType) {
                                    FIXED,
                                    DYNAMIC -> calculateTripPriceUseCase.calculatePrice(
                                            tripId = intent.tripId,
                                            pickup = intent.pickupId,
                                            dropoff = intent.dropoffId,
                                            seats = intent.newSeatsCount,
                                            promoCode = intent.promoCode,
                                            tripType = tripType,
                                            searchSessionId = intent.searchSessionId
                                    )
                                    TRAVEL -> {
                                        // Booking parameters are read when the request is made.
                                        // selectedSeatIds is null when there is no seat map or no
                                        // selectedVacantSeats.
                                        val bookingParameters = getTalreTraParameters.getBookingParameters()
                                        getTravelTripFareDetailsUseCase(
                                                tripId = intent.tripId,
                                                pickupId = intent.pickupId,
                                                dropoffId = intent.dropoffId,
                                                promoCode = intent.promoCode,
                                                fareClassId = intent.fareClassId,
                                                seatsCount = intent.newSeatsCount,
                                                selectedSeatIds = bookingParameters.seatMap?.selectedVacantSeats?.map { it.id }
                                        )
                                    }
                                }
                                // Backend errors come back as RequestResult.Error values, not
                                // exceptions, so they are sorted into specific promo outcomes
                                // here.
                                val promoResult =
                                        when (result) {
                                            is RequestResult.Success -> {
                                                if (tripType == TRAVEL) {
                                                    // A TRAVEL success must carry a
                                                    // TravelTripFareDetailsItem; the cast depends on the
                                                    // tripType check above.
                                                    val promoFareDetails = ServiceLocator.routeLocationsMapper.toApi(result.data as TravelTripFareDetailsItem)
                                                    // A null promoDiscount reaches error(), which throws
                                                    // IllegalStateException. The catch below turns it
                                                    // into PromoResult.Error.
                                                    promoFareDetails.promoDiscount?.let {
                                                        PromoResult.PromoFailure.PromoTripFailure.AggregatedTrip(
                                                                promoCode = intent.promoCode,
                                                                tripFareDetails = promoFareDetails
                                                        )
                                                    } ?: error("Promo discount value should be returned")
                                                } else {
                                                    // FIXED and DYNAMIC successes are read as TripPrice
                                                    // and converted to the domain price shown with the
                                                    // code.
                                                    val tripPrice = ServiceLocator.tripPriceMapper.toDomain(result.data as TripPrice)
                                                    PromoResult.PromoFailure.PromoTripFailure.MarketPlaceTrip(
                                                            promoCode = intent.promoCode,
                                                            tripPrice = tripPrice
                                                    )
                                                }
                                            }
                                            // A code picked from the list reports its error on that list item
                                            is RequestResult.Error -> when (result.exception) {
                                                is PromoCodeMaxLimitError ->
                                                    intent.promoCodeIndex?.let {
                                                        // The list index decides where the limit error goes.
                                                        // With promoCodeIndex = 2 this becomes a list-item
                                                        // result for item 2; with no index it becomes
                                                        // PromoMaxLimitReached carrying the error's
                                                        // errorCode.
                                                        PromoResult.PromoFailure.InvalidListItemPromoCodeResult(
                                                                error = result.exception as CalculatePriceError,
                                                                promoCodeIndex = it
                                                        )
                                                    } ?: PromoResult.PromoFailure.PromoMaxLimitReached(
                                                            (result.exception as PromoCodeMaxLimitError).errorCode
                                                    )
                                                else -> intent.promoCodeIndex?.let {
                                                    // Any other backend error is reported on the list
                                                    // item when an index is present, or as a
                                                    // manual-entry error otherwise; both read title,
                                                    // message and errorCode from CalculatePriceError.
                                                    PromoResult.PromoFailure.InvalidListItemPromoCodeResult(
                                                            error = result.exception as CalculatePriceError,
                                                            promoCodeIndex = it
                                                    )
                                                } ?: PromoResult.PromoFailure.InvalidManualPromoCodeVResult(
                                                        error = result.exception as CalculatePriceError
                                                )
                                            }
                                        }
                                // Every branch above is wrapped in Success, including rejected
                                // codes, so the reducer treats backend rejections as normal
                                // outcomes. Only thrown exceptions become Error.
                                PromoResult.Success(promoResult) as PromoResult
                            } catch (e: Exception) {
                                // The intent is logged together with the exception so the failing
                                // trip and code can be seen.
                                logException(args = intent, throwable = e)
                                PromoResult.Error(throwable = e) as PromoResult
                            }
                        }

        launch {
            // Local accumulator for the fold. Each result changes only the sub-states its branch
            // names, and every other field keeps its previous value.
            var currentState = ApplyPromoCodeViewState()
            while (isActive) {
                // A select with a single clause suspends until the next result arrives. The loop
                // ends when this coroutine's scope is cancelled.
                currentState = select {
                    // A Loading result marks the success sub-state as loading, and Error stores a
                    // message from getErrorMessage. A Success payload with a price or fare details
                    // sets the success sub-state and leaves the error sub-states untouched. A
                    // rejection resets the success sub-state and marks only the matching error
                    // sub-state: list item, manual entry or max limit.
                    resultChannel.onReceive { result ->
                        when (result) {
                            PromoResult.Loading -> currentState.copy(
                                    applyPromoCodeSuccessViewState =
                                    currentState.applyPromoCodeSuccessViewState.withLoading()
                            )
                            is PromoResult.Error -> currentState.copy(
                                    applyPromoCodeSuccessViewState =
                                    currentState.applyPromoCodeSuccessViewState.withFailure(
                                            errorMessage = getErrorMessage(result.throwable)
                                    )
                            )
                            is PromoResult.Success ->
                                when (val payload = result.payload) {
                                    is PromoResult.PromoFailure.PromoTripFailure.MarketPlaceTrip -> currentState.copy(
                                            applyPromoCodeSuccessViewState = currentState.applyPromoCodeSuccessViewState.withSuccess(
                                                    payload = PromoCodeOutcome.MarketPlaceTrip(
                                                            promoCode = payload.promoCode,
                                                            updatedTripPrice = payload.tripPrice
                                                    )
                                            )
                                    )
                                    is PromoResult.PromoFailure.PromoTripFailure.AggregatedTrip -> currentState.copy(
                                            applyPromoCodeSuccessViewState = currentState.applyPromoCodeSuccessViewState
                                                    .withSuccess(
                                                            payload = PromoCodeOutcome.AggregatedTrip(
                                                                    promoCode = payload.promoCode,
                                                                    tripFareDetails = payload.tripFareDetails
                                                            )
                                                    )
                                    )
                                    is PromoResult.PromoFailure.InvalidListItemPromoCodeResult -> currentState.copy(
                                            applyPromoCodeSuccessViewState = currentState.applyPromoCodeSuccessViewState.reset(),
                                            invalidListItemPromoCodeViewState = currentState.invalidListItemPromoCodeViewState.markSuccess(
                                                    payload = InvalidListItemPromoCodePayload(
                                                            promoCodeIndex = payload.promoCodeIndex,
                                                            title = payload.error.title,
                                                            message = payload.error.message,
                                                            errorCode = payload.error.errorCode
                                                    )
                                            )
                                    )
                                    is PromoResult.PromoFailure.InvalidManualPromoCodeVResult -> currentState.copy(
                                            applyPromoCodeSuccessViewState = currentState.applyPromoCodeSuccessViewState.reset(),
                                            invalidManualPromoCodeViewState = currentState.invalidManualPromoCodeViewState.markSuccess(
                                                    payload = InvalidManualPromoCodePayload(
                                                            title = payload.error.title,
                                                            message = payload.error.message,
                                                            errorCode = payload.error.errorCode
                                                    )
                                            )
                                    )
                                    is PromoResult.PromoFailure.PromoMaxLimitReached -> currentState.copy(
                                            applyPromoCodeSuccessViewState = currentState.applyPromoCodeSuccessViewState.reset(),
                                            promoCodeCodeMaxLimitReachedViewState =
                                            currentState.promoCodeCodeMaxLimitReachedViewState.markSuccess(payload = payload.errorCode)
                                    )
                                }
                        }
                    }
                }
                // The whole state is pushed after every result, so observers always receive a
                // complete snapshot and never a partial one.
                stateRelay.accept(currentState)
            }
        }
    }
}
