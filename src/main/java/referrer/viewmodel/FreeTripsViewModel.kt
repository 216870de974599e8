/*
 * Turns FreeTripsIntent events into FreeTripsViewState updates. Intents are filtered and opened as
 * a channel, and each one is mapped to a ReferrerResult by loading the session and converting it
 * through the refer-options UI mapper. A coroutine then folds each result into the previous state
 * and pushes it to stateSubject. Load failures become an Error result rather than leaving the
 * mapping lambda.
 */
package referrer.viewmodel

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.UserReferOptions
import app.usecases.GetUserSessionUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.referrer.FreeTripsIntent
import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.state.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class FreeTripsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getReferOptionsUseCase: GetUserSessionUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay keeps the latest state, so a late subscriber gets the current screen state
     * at once.
     */
    override val stateSubject: b_2<FreeTripsViewState> = b_2.create()

    override fun bind(intents: Observable<out Named>) {

        val eventsChannel = intents.ofType(FreeTripsIntent::class.java)
            .openSubscription()

        // Idle is passed to mapToResult along with the mapper; in the loop below it becomes a
        // loading state.
        val results = mapToResult(eventsChannel, ReferrerResult.Idle) { intent ->
                try {
                    val referOptionsQuestions = getReferOptionsUseCase.getSession()
                    ReferrerResult.Success(ServiceLocator.referOptionsUiMapper().toModel(referOptionsQuestions))
                } catch (e: Exception) {
                    // Any Exception is logged with the intent that caused it and reaches the
                    // reducer as Error instead of propagating.
                    logException(args = intent, throwable = e)
                    ReferrerResult.Error(e)
                }
            }

        launch {
            // Reduce each result into the previous state and publish the new one
            var previousState = FreeTripsViewState()
            while (isActive) {
                previousState = select {
                    results.onReceive { outcome ->
                        when (val result = outcome as ReferrerResult) {
                            is ReferrerResult.Idle -> {
                                previousState.loading()
                            }
                            is ReferrerResult.Success -> {
                                previousState.success(FreeTripsViewState.Payload(result.refererOptions))
                            }
                            is ReferrerResult.Error -> {
                                previousState.failure()
                            }
                        }
                    }
                }
                // This runs once per received result, so the relay sees every intermediate state
                // in order.
                stateSubject.accept(previousState)
            }
        }
    }

}
