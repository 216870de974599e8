/*
 * Turns the two cancel-screen intents into use-case calls and folds their results into one view
 * state. bind splits the incoming intent stream by type. It hands each filtered stream to
 * mapToResult together with a starting result and a block that runs the matching use case, and
 * gets back a channel of results. A coroutine then selects over both channels, updates only the
 * part of the state that the arriving result belongs to, and pushes each new state into
 * stateSubject.
 */
package app.cancel

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import app.state.Named
import app.explore.mapper.ExploreModelMapper
import io.galvito.presentation.features.booking.details.travel.CancelTalreTraIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import postbooking.usecase.GetPostBookingUseCase
import postbooking.usecase.PostBookingFlowUseCase

class CancelBookingViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    val getCancellationConditionUseCase: GetPostBookingUseCase,
    val cancelTalreTraUseCase: PostBookingFlowUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Holds the latest view state and replays it to each new subscriber; it starts empty, so
     * nothing is emitted until the first result has been folded in.
     */
    override val stateSubject: BehaviorRelay<CancelTalreTraViewState> = BehaviorRelay.create()

    override fun bind(
        intents: Observable<out Named>
    ) {
        // Filtering by intent type ties each use case to its own intent, so a conditions request
        // never starts a cancellation.
        val cancellationConditionIntents = intents
            .ofType(CancelTalreTraIntent.GetCancellationConditionIntent::class.java)
        val cancellationCondition = mapToResult(
            cancellationConditionIntents.openSubscription(), TravelCancellationConditionsResult.Empty
        ) {
            // A failing use case becomes an Error value here instead of escaping the block, so the
            // fold below receives it and shows a failure message.
            try {
                TravelCancellationConditionsResult.Success(
                    getCancellationConditionUseCase()
                )
            } catch (throwable: Exception) {
                TravelCancellationConditionsResult.Error(throwable)
            }
        }
        val cancelBookingIntents = intents
            .ofType(CancelTalreTraIntent.CancelBookingIntent::class.java)
        val cancelBookingResult = mapToResult(cancelBookingIntents.openSubscription(), PriceResult.Idle) {
            try {
                PriceResult.Success(
                    cancelTalreTraUseCase()
                )
            } catch (throwable: Exception) {
                PriceResult.Error(throwable)
            }
        }
        // Folds results from both channels into one view state and publishes each update
        launch {
            var viewState = CancelTalreTraViewState()
            while (isActive) {
                // select takes whichever channel delivers first and rebuilds only that part from
                // the previous state, so the other part keeps its last value. For example, a
                // conditions Success followed by a cancel Error leaves the conditions part in
                // success and the cancel part in failure.
                viewState = select<CancelTalreTraViewState> {
                    // The cast assumes this channel carries only condition results; Empty, the
                    // starting value given to mapToResult, is shown as loading.
                    cancellationCondition.onReceive { outcome ->
                        when (val result = outcome as TravelCancellationConditionsResult) {
                            is TravelCancellationConditionsResult.Success -> viewState.copy(
                                getCancellationConditionsViewState = viewState.getCancellationConditionsViewState.withSuccess(
                                    ExploreModelMapper().toView(result.travelCancellationConditionsItem)
                                )
                            )
                            is TravelCancellationConditionsResult.Error -> viewState.copy(
                                getCancellationConditionsViewState = viewState.getCancellationConditionsViewState.withFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                            is TravelCancellationConditionsResult.Empty -> viewState.copy(
                                getCancellationConditionsViewState = viewState.getCancellationConditionsViewState.withLoading()
                            )
                        }
                    }
                    cancelBookingResult.onReceive { outcome ->
                        when (val result = outcome as PriceResult) {
                            is PriceResult.Success -> viewState.copy(
                                cancelBookingViewState = viewState.cancelBookingViewState.withSuccess(
                                    ServiceLocator.priceMapper.toModel(result.priceItem)
                                )
                            )
                            is PriceResult.Error -> viewState.copy(
                                cancelBookingViewState = viewState.cancelBookingViewState.withFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                            // Idle is a singleton object, so it is matched by equality rather than
                            // by type.
                            PriceResult.Idle -> viewState.copy(
                                cancelBookingViewState = viewState.cancelBookingViewState.withLoading()
                            )
                        }
                    }
                }
                // Publishing after every select means each single result produces exactly one new
                // state on the relay.
                stateSubject.accept(viewState)
            }
        }
    }
}
