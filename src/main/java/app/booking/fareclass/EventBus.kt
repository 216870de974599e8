/*
 * Turns fare-class change intents into fare-class listing view states. Each intent triggers a
 * fare-details request for the chosen class. On success, the intent's own list is re-marked so the
 * chosen class is the default; failures become API-error or generic-error outcomes. mapToResult
 * receives Idle along with the mapping lambda and yields a channel of outcomes. A coroutine
 * started in bind folds each outcome into the last view state and pushes it to stateSubject, so
 * nothing is emitted until bind is called.
 */
package app.booking.fareclass

import com.jakewharton.rxrelay2.BehaviorRelay
import app.channels.ChannelMapper
import app.pricing.GetTravelTripFareDetailsUseCase
import app.state.Named
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.confirm.travel.fareClassSelection.FareClassSelectionIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class EventBus(backgroundDispatcher: CoroutineDispatcher, private val getTravelTripFareDetailsUseCase: GetTravelTripFareDetailsUseCase): ChannelMapper(backgroundDispatcher) {
    /**
     * Keeps the latest view state and replays it to each new subscriber. It stays empty until the
     * first outcome has been folded.
     */
    override val stateSubject: BehaviorRelay<FareClassesListingViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // Only ChangeFareClass intents reach the mapper, opened as a channel subscription.
        val results = mapToResult(intents.ofType<FareClassSelectionIntent.ChangeFareClass>().openSubscription(), FareClassesResult.Outcome.Idle) {
            named ->
                val cfc = named as FareClassSelectionIntent.ChangeFareClass
                try {
                    // Asks for one seat, with no promo code and no seat selection. Only success or
                    // failure matters here; the new list is built from the intent, not from the
                    // response.
                    val res = getTravelTripFareDetailsUseCase(
                        tripId = cfc.tripId,
                        pickupId = cfc.pickupStationId,
                        dropoffId = cfc.dropoffStationId,
                        promoCode = null,
                        fareClassId = cfc.targetFareClass.id,
                        seatsCount = 1,
                        selectedSeatIds = null
                    )
                    when (res) {
                        is RequestResult.Success -> {
                            // Example: with list [A (default), B] and target B, the result is [A
                            // with isDefault=false, B with isDefault=true].
                            val response = cfc.fareClassesList.map {
                                fareClassUiItem ->
                                    fareClassUiItem.copy(
                                        isDefault = fareClassUiItem.id == cfc.targetFareClass.id
                                    )
                            }
                            FareClassesResult.Outcome.Success(response)
                        }
                        is RequestResult.Error -> {
                            val exception = res.exception
                            // Anything other than an API error is handled as a generic failure below
                            if (exception !is ResponseError.ApiErrorException) {
                                throw res.exception
                            }
                            logException(args = cfc, throwable = exception)
                            // If title or message is null, the !! throws, and the catch below
                            // turns that into a GenericError.
                            FareClassesResult.Outcome.ApiError(exception.title!!, exception.message!!)
                        }
                    }
                } catch (e: Exception) {
                    // Every exception lands here, including rethrown non-API errors and the null
                    // checks above. Each is logged with the intent before becoming GenericError.
                    logException(args = cfc, throwable = e)
                    FareClassesResult.Outcome.GenericError(throwable = e)
                }
        }
        // Folds each result into the latest view state and publishes it
        launch {
            // Folding starts from IDLE with no payload and no error message.
            var viewState = FareClassesListingViewState()
            while (isActive) {
                // This single-clause select just waits for the next outcome from the results
                // channel.
                viewState = select {
                    results.onReceive {
                        // An API error goes through withSuccess with a Failure payload, so its
                        // status is SUCCESS. A generic error keeps the previous payload and sets
                        // FAILURE with a message.
                        outcome ->
                            when (val result = outcome as FareClassesResult.Outcome) {
                                is FareClassesResult.Outcome.Idle -> viewState.withLoading()
                                is FareClassesResult.Outcome.Success -> viewState.withSuccess(payload = FareClassesListingViewState.ListingPayload.Success(newFareClassesList = result.fareclassesList))
                                is FareClassesResult.Outcome.ApiError -> viewState.withSuccess(payload = FareClassesListingViewState.ListingPayload.Failure(errorTitle = result.errorTitle, errorMessage = result.errorMessage))
                                is FareClassesResult.Outcome.GenericError -> viewState.withFailure(message = getErrorMessage(result.throwable))
                            }
                    }
                }
                // Every outcome is published, including Idle as a loading state.
                stateSubject.accept(viewState)
            }
        }
    }
}
