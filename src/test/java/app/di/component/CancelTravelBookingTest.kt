/*
 * Builds CancelBookingViewModel by hand from the component's API interactor and user repository,
 * binds it to a PublishSubject of intents, and reads results from its state stream. openBooking
 * must run first in each test. It signs up and signs in, books two seats on the seeded travel
 * trip, stores the booking id through SaveSecretUseCase, and then builds and binds the view model
 * that tearDown cancels. The intents carry no booking id, so the id stored by SaveSecretUseCase is
 * the only place the test puts it before binding.
 */
package app.di.component

import app.cancel.CancelBookingViewModel
import app.cancel.CancelTalreTraViewState
import app.state.ViewState.ViewStatus
import app.trip.ticket.TravelBookingRepository
import io.galvito.presentation.features.booking.details.travel.CancelTalreTraIntent
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import postbooking.usecase.GetPostBookingUseCase
import postbooking.usecase.PostBookingFlowUseCase
import travel.cancellation.TravelCancellationConditionUiModel.CancellationCondition
import usecases.SaveSecretUseCase

/**
 * Cancelling a travel booking from its details (TripCourierFragment's cancel icon, then the
 * rider's confirmation): the view model built as the component builds it asks the server for the
 * conditions, cancels, and shows the refund; a booking already cancelled ends in the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class CancelTravelBookingTest {

    private val rider = TestRider()
    private val intents = PublishSubject.create<CancelTalreTraIntent>()
    private lateinit var viewModel: CancelBookingViewModel

    @After
    fun tearDown() {
        viewModel.cancel()
        rider.stop()
    }

    private fun bookTravelTrip(token: String): String {
        rider.addTravelTrip()
        return rider.book("tr1", token, seats = 2, price = 15000, type = "travel")
    }

    private fun openBooking(): Pair<String, String> {
        val token = rider.signUp()
        rider.signInOnApp(token)
        val bookingId = bookTravelTrip(token)
        // The booking id is stored before the view model is built and bound, so it is in place
        // before any intent is sent.
        SaveSecretUseCase()(bookingId)
        val component = rider.component
        val repository = TravelBookingRepository(component.apiServiceInteractor())
        viewModel = CancelBookingViewModel(component.io(), GetPostBookingUseCase(repository),
            PostBookingFlowUseCase(repository, component.userDataRepository()))
        viewModel.bind(intents)
        // The token is returned with the id so that tests can query and change the booking on the
        // server themselves.
        return token to bookingId
    }

    /**
     * Skips states that have not reached the wanted status and fails after ten seconds rather than
     * blocking forever.
     */
    private fun nextState(done: (CancelTalreTraViewState) -> Boolean): CancelTalreTraViewState =
        viewModel.stateSubject.filter(done).timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun cancellingAnOpenTravelBookingReachesTheServerAndShowsTheRefund() {
        val (token, bookingId) = openBooking()

        intents.onNext(CancelTalreTraIntent.GetCancellationConditionIntent)
        // The conditions must read CANCELLABLE before the cancel intent is sent in this test.
        val conditions = nextState { it.getCancellationConditionsViewState.status == ViewStatus.SUCCESS }
        assertEquals(CancellationCondition.CANCELLABLE, conditions.getCancellationConditionsViewState.payload!!.condition)

        intents.onNext(CancelTalreTraIntent.CancelBookingIntent)
        val cancelled = nextState { it.cancelBookingViewState.status == ViewStatus.SUCCESS }

        // 30000 is the two seats booked at 15000 each, which is the rawAmount the refund state
        // carries.
        assertEquals(30000, cancelled.cancelBookingViewState.payload!!.rawAmount)
        assertEquals("cancelled", rider.get("user/v2/bookings/travel/$bookingId", token).getString("status"))
    }

    @Test
    fun aBookingAlreadyCancelledEndsInTheServersAnswer() {
        val (token, bookingId) = openBooking()
        // Cancelling on the server first means the view model's own cancel request hits a booking
        // already cancelled and receives the server's refusal.
        rider.post("user/v2/bookings/travel/$bookingId/cancel", "{}", token)

        intents.onNext(CancelTalreTraIntent.CancelBookingIntent)
        // No conditions intent is sent here, so the cancel request goes out directly.
        val state = nextState { it.cancelBookingViewState.status == ViewStatus.FAILURE }

        assertEquals("This booking can no longer be cancelled", state.cancelBookingViewState.errorMessage)
    }
}
