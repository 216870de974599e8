/*
 * Drives the bookings-list view model against the test rider's server. Each test seeds bookings or
 * passes a bad token, builds the view model through listFor, pushes list intents into the relay,
 * and blocks on the view model's state stream until a matching state arrives. listFor must run
 * before any intent is sent, because it binds the relay the tests feed, and a PublishRelay does
 * not replay earlier values. tearDown reads the lateinit viewModel, so every test must call
 * listFor.
 */
package app.di.component

import app.booking.list.BookingListViewModel
import app.booking.list.BookingType
import app.booking.list.ListBookingsViewState
import app.domain.UserRegionResolver
import app.domain.usecase.PagedUserUseCase
import app.state.Named
import app.state.ViewState.ViewStatus
import app.usecase.LogoutUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.list.ListBookingsIntent
import io.galvito.remote.api.models.BookingStatus
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rider's trips (the side menu's "your trips"): the list's view model, joined as the program
 * joins it, shows the rider's upcoming and past bookings from the server, and the server's refusal
 * when it does not know the rider.
 */
@RunWith(RobolectricTestRunner::class)
class BookingsListTest {

    private val rider = TestRider()
    private lateinit var viewModel: BookingListViewModel
    private val intents = PublishRelay.create<Named>()

    @After
    fun tearDown() {
        viewModel.cancel()
        rider.stop()
    }

    /** The list's view model over the app's component, as the screen's injection builds it. */
    private fun listFor(token: String) {
        val component = rider.component
        // The app is signed in before the component's user repository is read, so the use cases
        // built next are built over the session for token.
        rider.signInOnApp(token)
        val userRepo = component.userDataRepository()
        viewModel = BookingListViewModel(
            component.io(),
            PagedUserUseCase(userRepo),
            LogoutUseCase(userRepo),
            UserRegionResolver(component.countriesRepository(), userRepo)
        )
        viewModel.bind(intents)
    }

    /**
     * Returns the first state that passes until. Loading states and states for the other tab are
     * skipped by the filter. The ten-second timeout makes a missing state fail the test rather
     * than hang it.
     */
    private fun await(until: (ListBookingsViewState) -> Boolean): ListBookingsViewState =
        viewModel.stateSubject.filter(until).timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun theUpcomingAndPastTabsShowTheRidersBookings() {
        val token = rider.signUp()
        rider.addFixedTrip("t1", "2026-12-20T07:30:00Z", "Raml", "Smouha")
        rider.addFixedTrip("t2", "2026-12-21T08:00:00Z", "Maadi", "Tahrir")
        val kept = rider.book("t1", token)
        val cancelled = rider.book("t2", token)
        // Cancelling t2 on the server leaves t1 as the only upcoming booking and makes t2 the
        // single past entry asserted below.
        rider.post("user/v2/bookings/$cancelled/cancel", """{"user_current_location":null}""", token)
        listFor(token)

        intents.accept(ListBookingsIntent.ListBookings(BookingType.UPCOMING))
        // Both status and tab are checked, so that a success already emitted for a different tab
        // cannot satisfy the wait.
        val upcoming = await { it.status == ViewStatus.SUCCESS && it.payload?.state == BookingType.UPCOMING }
            .payload!!.bookingsList.bookings
        assertEquals(listOf(kept), upcoming.map { it.id })
        assertEquals("Raml" to "Smouha", upcoming[0].pickupStationName to upcoming[0].dropoffStationName)

        // The same relay and view model serve both tabs, so the past request is sent only after
        // the upcoming result has been read.
        intents.accept(ListBookingsIntent.ListBookings(BookingType.PAST))
        val past = await { it.status == ViewStatus.SUCCESS && it.payload?.state == BookingType.PAST }
            .payload!!.bookingsList.bookings
        assertEquals(listOf(cancelled to BookingStatus.CANCELLED), past.map { it.id to it.status })
    }

    @Test
    fun aRiderTheServerDoesNotKnowGetsItsAnswer() {
        // The server never issued this token, so the list request fails, and the failure state
        // carries the server's own message.
        listFor("not-a-session")

        intents.accept(ListBookingsIntent.ListBookings(BookingType.UPCOMING))

        assertEquals("Sign in first", await { it.status == ViewStatus.FAILURE }.errorMessage)
    }
}
