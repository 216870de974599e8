/*
 * Tests the travel booking details view model against the local rider server. A rider signs up,
 * signs in and books two seats on travel trip tr1. open() then saves the booking id through
 * SaveSecretUseCase and binds the view model to a subject that already holds the initializer
 * intent. The test waits for the first success or failure state. The id must be saved before bind,
 * because the intent reaches the view model as soon as it subscribes.
 */
package app.di.component

import app.booking.aggregator.TalreTraViewModel
import app.booking.aggregator.TalreTraViewState
import app.state.ViewState.ViewStatus
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecases.SaveSecretUseCase

/**
 * A travel booking's details (opened from the trips list): the screen's view model, fed the way
 * TalreTraDetailsActivity feeds it (the booking id saved on start, one initializer intent), shows
 * the carrier, the ticket and the fare of the rider's booking; a booking the server does not know
 * ends in the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class TravelBookingDetailsJobTest {

    private val rider = TestRider()
    /**
     * One view model for each test instance; tearDown cancels it.
     */
    private val viewModel = TalreTraViewModel()

    @After
    fun tearDown() {
        viewModel.cancel()
        rider.stop()
    }

    private fun bookTravelTrip(token: String): String {
        rider.addTravelTrip()
        // Two seats at 15000 send an expected price of 2 x 15000 = 30000, the total fare checked
        // below.
        return rider.book("tr1", token, seats = 2, price = 15000, type = "travel")
    }

    private fun open(bookingId: String): TalreTraViewState {
        // Saved before bind, since the initializer intent arrives as soon as the subject is
        // subscribed.
        SaveSecretUseCase()(bookingId)
        // A BehaviorSubject replays its default value, so the single intent reaches the view model
        // on bind.
        viewModel.bind(BehaviorSubject.createDefault(TalreTraInitializerIntent))
        // Returns the first finished state, success or failure; loading states are skipped, and
        // ten seconds without a finished state throws.
        return viewModel.stateSubject.map { it as TalreTraViewState }
            .filter { it.status == ViewStatus.SUCCESS || it.status == ViewStatus.FAILURE }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
    }

    @Test
    fun theRidersTravelBookingShowsItsCarrierTicketAndFare() {
        // The same token signs in the app and books the trip.
        val bookingId = bookTravelTrip(rider.signUp().also { rider.signInOnApp(it) })

        val payload = open(bookingId).payload!!

        assertEquals("Delta Lines", payload.tripCourierPayload.carrier.name)
        assertTrue(payload.tripCourierPayload.isSectionVisible)
        assertEquals(bookingId, payload.tripTicketPayload.tripTicket.bookingId)
        assertEquals("Sidi Gaber", payload.tripTicketPayload.tripTicket.dropOffDestination.station.name)
        assertEquals("2", payload.tripSummaryPayload.formattedSeatsCount)
        // 2 seats at 15000 hundredths each make 30000.
        assertEquals(30000, payload.tripSummaryPayload.formattedTotalFare.rawAmount)
    }

    @Test
    fun aBookingTheServerDoesNotKnowEndsInItsAnswer() {
        rider.signInOnApp(rider.signUp())

        // No booking exists under this id.
        val state = open("no-such-booking")

        assertEquals(ViewStatus.FAILURE, state.status)
        // The failure carries the server's own message.
        assertEquals("Unknown booking", state.errorMessage)
    }
}
