/*
 * Turns two kinds of successful-booking intents into result channels and folds them into one
 * SuccessfulBookedViewState inside a coroutine. Banner-check intents compute the show flag from
 * two feature-flag use cases. The loop then waits on both channels with select and pushes every
 * resulting state to stateRelay. States are only pushed once handleIntents has launched that loop.
 */
package app.booking.viewstate

import app.channels.ChannelMapper
import app.usecase.RideSchedulingInfoFlagUseCase
import app.usecase.ShowBannerFlagUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.completed.SuccessfulBookedIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class BookingAwarenessViewModel(
        backgroundDispatcher: CoroutineDispatcher,
        private val bookingAwarenessCTABannerShowFlagUseCase: ShowBannerFlagUseCase,
        private val getBookingSheetRideSchedulingInfoEnabledFlagKeyUseCase: RideSchedulingInfoFlagUseCase
) : ChannelMapper<SuccessfulBookedViewState>(backgroundDispatcher) {

    override val stateRelay: K5.b_2<SuccessfulBookedViewState> = K5.b_2.J()

    override fun handleIntents(intents: Observable<out Any>) {
        intents.ofType<SuccessfulBookedIntent.CheckIfBookingAwarenessBannerShouldShow>()
                .openSubscription().mapAnyToResult {
                    // Both flags must be true. Because && short-circuits, a false banner flag
                    // means the scheduling-info flag is never queried and show is false.
                    val show = bookingAwarenessCTABannerShowFlagUseCase.invoke() && getBookingSheetRideSchedulingInfoEnabledFlagKeyUseCase.invoke()
                    BookingAwarenessResult.Success(show)
                }.also { bookingAwarenessBannerShowFlagReceiver ->
                    intents.ofType<SuccessfulBookedIntent.SetBookingAwarenessBannerShowFlag>().openSubscription().mapAnyToResult {
                        // Every received intent of this type fails
                        throw NullPointerException()
                    }.also {
                        navigationIntents ->
                        launch {
                            // Starts from a default state and replaces it with each select result,
                            // so every update builds on the previous state.
                            var state: SuccessfulBookedViewState = SuccessfulBookedViewState()
                            while (isActive) {
                                state = select {
                                    bookingAwarenessBannerShowFlagReceiver.onReceive {
                                        state.copy(
                                                getBookingAwarenessBannerShow = state
                                                        .getBookingAwarenessBannerShow
                                                        .withSuccess(show = it.show)
                                        )
                                    }
                                    // A result here leaves the state unchanged but still re-emits
                                    // it below.
                                    navigationIntents.onReceive {
                                        state
                                    }
                                }
                                // Runs after every select, whichever channel fired, until the
                                // coroutine is cancelled.
                                stateRelay.accept(state)
                            }
                        }
                    }

                }

    }


}
