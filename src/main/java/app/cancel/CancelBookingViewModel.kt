package app.cancel

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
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
     * BehaviorSubject replays the latest view state to each new subscriber.
     */
    private val state = BehaviorSubject.create<CancelTalreTraViewState>()

    override fun handleIntents(
        intents: Observable<out CancelTalreTraIntent>
    ) {
        val cancellationConditionIntents = intents
            .ofType(CancelTalreTraIntent.GetCancellationConditionIntent::class.java)
        // Empty is the channel's initial value and is shown as loading for the conditions section.
        val cancellationCondition = mapToResult(
            cancellationConditionIntents.openSubscription(), TravelCancellationConditionsResult.Empty
        ) {
            // Only Exception is caught and turned into an Error result; other Throwables escape
            // the block.
            try {
                TravelCancellationConditionsResult.Success(
                    getCancellationConditionUseCase.execute()
                )
            } catch (throwable: Exception) {
                TravelCancellationConditionsResult.Error(throwable)
            }
        }
        val cancelBookingIntents = intents
            .ofType(CancelTalreTraIntent.CancelBookingIntent::class.java)
        // Idle seeds this channel and puts the cancel section into loading before any request.
        val cancelBookingResult = mapToResult(cancelBookingIntents.openSubscription(), PriceResult.Idle) {
            try {
                PriceResult.Success(
                    cancelTalreTraUseCase.execute()
                )
            } catch (throwable: Exception) {
                PriceResult.Error(throwable)
            }
        }
        // Folds results from both channels into one view state and publishes each update
        launch {
            // Starts from the default state; each received result copies it, changing only its own
            // section.
            var viewState = CancelTalreTraViewState()
            while (isActive) {
                // select takes whichever channel delivers first, so updates from the two sections
                // interleave in arrival order.
                viewState = select<CancelTalreTraViewState> {
                    cancellationCondition.onReceive { result ->
                        when (result) {
                            is TravelCancellationConditionsResult.Success -> viewState.copy(
                                cancellationConditionsViewState = withSuccess(
                                    viewState.cancellationConditionsViewState,
                                    ServiceLocator.cancellationConditionsMapper.toModel(result.travelCancellationConditionsItem)
                                )
                            )
                            is TravelCancellationConditionsResult.Error -> viewState.copy(
                                cancellationConditionsViewState = withFailure(
                                    viewState.cancellationConditionsViewState,
                                    getErrorMessage(result.throwable)
                                )
                            )
                            is TravelCancellationConditionsResult.Empty -> viewState.copy(
                                cancellationConditionsViewState = withLoading(viewState.cancellationConditionsViewState)
                            )
                        }
                    }
                    cancelBookingResult.onReceive { result ->
                        when (result) {
                            is PriceResult.Success -> viewState.copy(
                                cancelBookingViewState = withSuccess(
                                    viewState.cancelBookingViewState,
                                    ServiceLocator.priceMapper.toModel(result.priceItem)
                                )
                            )
                            is PriceResult.Error -> viewState.copy(
                                cancelBookingViewState = withFailure(
                                    viewState.cancelBookingViewState,
                                    getErrorMessage(result.throwable)
                                )
                            )
                            // Idle is an object, so equality matching is used instead of a type
                            // check.
                            PriceResult.Idle -> viewState.copy(
                                cancelBookingViewState = withLoading(viewState.cancelBookingViewState)
                            )
                        }
                    }
                }
                // Every received result, including loading ones, publishes a full new view state.
                state.onNext(viewState)
            }
        }
    }

    override fun stateSubject(): BehaviorSubject<CancelTalreTraViewState> = state
}
