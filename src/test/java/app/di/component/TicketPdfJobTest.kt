/*
 * Tests the ticket PDF view model against the local rider server. A rider signs up and books a
 * fixed trip, and the view model, built from the component's pieces, is bound to a relay of
 * intents. A LoadBookingTicket intent leads either to a state whose payload is the downloaded file
 * or, for an unknown booking, to a failure with no payload. screenFor must run before any intent
 * is sent, and tearDown cancels the view model before stopping the server.
 */
package app.di.component

import app.state.Named
import app.state.ViewState.ViewStatus
import app.storage.CacheDirProvider
import app.ticketdetails.TicketDetailsViewModel
import app.ticketdetails.TicketDetailsViewState
import app.trip.ticket.TravelBookingRepository
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.post.booking.ticketDetails.TicketDetailsIntent
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecases.TalreTraFileDownloader

/**
 * The ticket of a travel booking (what the booking details' "view ticket" opens): the PDF screen's
 * view model, joined as the program joins it, downloads the booking's ticket file from the server
 * into the cache; a booking the rider does not have ends in a failure, not a file.
 */
@RunWith(RobolectricTestRunner::class)
class TicketPdfJobTest {

    /**
     * A new server for each test, since JUnit builds a fresh instance for each test method.
     */
    private val rider = TestRider()
    private lateinit var viewModel: TicketDetailsViewModel
    /**
     * A relay keeps no past events, so intents sent before bind() would be lost; screenFor binds
     * first.
     */
    private val intents = PublishRelay.create<Named>()

    @After
    fun tearDown() {
        viewModel.cancel()
        rider.stop()
    }

    private fun bookedTrip(token: String): String {
        // 12000 hundredths a seat, and book is passed the same price, so one seat's expected price
        // is 12000.
        rider.addFixedTrip("t9", from = "Cairo", to = "Alexandria", price = 12000)
        return rider.book("t9", token, price = 12000)
    }

    /** The view model as the PDF screen's injection builds it. */
    private fun screenFor(token: String) {
        val component = rider.component
        // The token is put in the app's session before the view model is built.
        rider.signInOnApp(token)
        viewModel = TicketDetailsViewModel(
            component.io(),
            TalreTraFileDownloader(TravelBookingRepository(component.apiServiceInteractor()), CacheDirProvider(RuntimeEnvironment.getApplication()))
        )
        viewModel.bind(intents)
    }

    /**
     * Blocks until the first state that matches [until]; after ten seconds timeout signals an
     * error and blockingFirst throws, which fails the test.
     */
    private fun await(until: (TicketDetailsViewState) -> Boolean): TicketDetailsViewState =
        viewModel.stateSubject.filter(until).timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun theBookingsTicketIsDownloadedForThePdfScreen() {
        val token = rider.signUp()
        val bookingId = bookedTrip(token)
        screenFor(token)

        intents.accept(TicketDetailsIntent.LoadBookingTicket(bookingId))

        // The payload is the downloaded file, named after the booking id.
        val ticket = await { it.status == ViewStatus.SUCCESS }.payload!!
        assertEquals(bookingId, ticket.name)
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched as text
        // without decoding errors.
        val pdf = ticket.readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Ticket $bookingId)"))
    }

    @Test
    fun aBookingTheRiderDoesNotHaveGivesNoTicket() {
        val token = rider.signUp()
        screenFor(token)

        intents.accept(TicketDetailsIntent.LoadBookingTicket("no-such-booking"))

        // No booking was made, so the server does not know this id.
        assertNull(await { it.status == ViewStatus.FAILURE }.payload)
    }
}
