/*
 * Decides whether a missed booking can be rescheduled and publishes the answer as view state.
 * mapIntents keeps only CheckMissedBookingCanReSchedule intents, turns each into a
 * MissedBookingRescheduleResult, then a coroutine loop folds each result into the current state.
 * Every new state goes to stateSynced, a BehaviorSubject, so new subscribers get the latest state
 * at once.
 */
package app.booking8

import io.reactivex.subjects.BehaviorSubject
import app.mapping.ServiceLocator
import app.mvi.MviProcessor
import app.state.Outcome
import app.state.ViewState
import app.ui.model.toDomain
import io.reactivex.Observable
import io.galvito.presentation.features.booking.details.missedBooking.MissedBooking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import usecases.AnotherFeatureChecker
import usecases.TripPickupWindowChecker

class MissedBookingRescheduleProcessor constructor(
    backgroundDispatcher: CoroutineDispatcher,
    getMissedBookingReschedulingFlagUseCase: AnotherFeatureChecker,
    checkMissedBookingTimeFrameUseCase: TripPickupWindowChecker,

    ) : MviProcessor<MissedBookingViewState>(backgroundDispatcher) {
    private val reschedulingFlagUseCase = getMissedBookingReschedulingFlagUseCase
    private val timeFrameUseCase = checkMissedBookingTimeFrameUseCase

    override val stateSynced: BehaviorSubject<MissedBookingViewState> = BehaviorSubject.create()


    override fun mapIntents(intents: Observable<Outcome>) {
        val outcomes = intents.ofType(MissedBooking.CheckMissedBookingCanReSchedule::class.java)
            .openSubscription().mapAnyToResult { intent ->
                val isFlagEnabled = reschedulingFlagUseCase.isEnabled()
                // The pickup time is converted to the domain type with the shared date-time mapper
                // before the window check.
                val withinTimeFrame = timeFrameUseCase.isWithinPickupWindow(
                    intent.tripPickupDateTime.toDomain(ServiceLocator.dateTimeMapper)
                )
                // Both checks must pass; an enabled flag with a pickup outside the window still
                // gives false.
                val canRescheduleMissedBook = isFlagEnabled && withinTimeFrame
                MissedBookingResult.MissedBookingRescheduleResult(canRescheduleMissedBook)
            }


        launch {
            // Starts as IDLE with a null payload until the first result arrives.
            var state = MissedBookingViewState()
            while (this.isActive) {
                // With a single clause, select simply suspends until the next result.
                state = select {
                    outcomes.onReceive { outcomeResult ->
                        state.copy(
                            status = ViewState.ViewStatus.SUCCESS,
                            payload = outcomeResult.canRescheduleMissedBook,
                        )
                    }
                }

                // Emitted after every result, even when the answer has not changed.
                stateSynced.onNext(state)
            }
        }


    }
}
