/*
 * Tests the confirm-booking view model directly. setUp builds it from the test component's
 * repositories, in the order its constructor takes them, and binds it to a relay of intents. Every
 * step then pushes an intent into that relay and blocks on stateSubject until a matching state
 * arrives. loadConfig must run first: it fetches the trip's booking configuration and sends the
 * initial intent with the trip's price and free seats, which fills the booking details that later
 * steps read. The seat-update, getter and submitter actions share one BookingParamsHolder, so what
 * one records the others see.
 */
package app.di.component

import app.booking.confirm.BookingConfigViewState
import app.booking.confirm.BookingResult
import app.booking.confirm.ConfirmBookingViewModel
import app.booking.confirm.ConfirmBookingViewState
import app.seating.PassengerDetailsState
import app.state.Named
import app.state.ViewState.ViewStatus
import app.ui.model.BookingMethod
import app.ui.model.PaymentOptionUiModel
import app.ui.model.Trip
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Confirming a booking (the screen's job is ConfirmBookingActivityTest): the view model, built as
 * the component builds it, loads the trip's configuration; a ride without enough free seats is
 * refused by the server and shown as an unavailable trip.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmBookingJobTest {

    private val rider = TestRider()
    private val intents = PublishRelay.create<Named>()
    private lateinit var viewModel: ConfirmBookingViewModel
    private lateinit var token: String

    @Before
    fun setUp() {
        token = rider.signUp()
        // The extra JSON fragment marks the trip scheduled with three free seats, so asking for
        // four later exceeds them.
        rider.addFixedTrip("t1", from = "s1", to = "s2",
            extra = """"status":"scheduled","bus_capacity":{"status":"available","available_seats":3},""")
        val component = rider.component
        rider.signInOnApp(token)
        val trips = component.rideSocketRepository()
        val userRepo = component.userDataRepository()
        // A single holder is passed to SeatUpdater, BookingGetter and BookingSubmitter. The seat
        // count set by one is therefore what the others read and submit.
        val bookingParams = app.booking4.BookingParamsHolder()
        viewModel = ConfirmBookingViewModel(
            component.io(),
            app.user.usecase.GetUserInfoFromCacheUseCase(userRepo),
            app.usecases.CityQueryUseCase(component.cityRepository()),
            app.domain.UserRegionResolver(component.countriesRepository(), userRepo),
            app.booking.BookTripUseCase(trips, userRepo),
            booking.usecases.CalculateTripPriceUseCase(trips),
            app.domain.usecase.UpdateTripWithDefaultsUseCase(trips),
            app.domain.usecase.QueryTripUseCase(trips),
            app.payment.PaymentInteractor(component.paymentRepository()),
            app.domain.usecase.FirebaseFlagUseCase(component.remoteConfigRepository()),
            app.domain.usecase.FeatureFlagUseCase(component.remoteConfigRepository()),
            app.domain.usecase.RateConfigUseCase(component.remoteConfigRepository()),
            app.domain.usecase.ThresholdConfigUseCase(component.remoteConfigRepository()),
            app.domain.usecase.ConfigFlagUseCase(component.remoteConfigRepository()),
            booking.actions.SeatUpdater(bookingParams),
            booking.actions.BookingGetter(bookingParams),
            booking.actions.BookingSubmitter(bookingParams),
            app.usecases.CoachMarksUseCase(
                app.coachmark.CoachMarkCacheRepository(coachmark.CoachMarkStore(component.preferences()))
            )
        )
        // From here on, every ConfirmBookingIntent accepted on the relay reaches the view model.
        viewModel.bind(intents)
    }

    @After
    fun tearDown() {
        // The view model is cancelled before the rider is stopped, so its work ends before the
        // server goes away.
        viewModel.cancel()
        rider.stop()
    }

    /**
     * Returns the first state that passes check. If none arrives within ten seconds, blockingFirst
     * throws a TimeoutException and the test fails there.
     */
    private fun awaitState(check: (ConfirmBookingViewState) -> Boolean): ConfirmBookingViewState =
        viewModel.stateSubject.filter(check).timeout(10, TimeUnit.SECONDS).blockingFirst()

    /** The configuration the screen asks for first, and the initial step it starts from. */
    private fun loadConfig(): BookingConfigViewState.BookingConfigPayload.Success {
        // The trip id, type and from and to stations match the trip added in setUp.
        intents.accept(ConfirmBookingIntent.GetBookingConfig("t1", Trip.TripType.FIXED, "s1", "s2", null))
        val config = awaitState { it.bookingConfigViewState.status == ViewStatus.SUCCESS }
            .bookingConfigViewState.payload as BookingConfigViewState.BookingConfigPayload.Success
        // Seeding the initial step with the config's price and free seat count (three here) is
        // what produces the booking details that later steps read.
        intents.accept(ConfirmBookingIntent.InitialIntent(config.tripInfo.tripPrice, config.tripInfo.availableSeatsCount, false))
        awaitState { it.bookingDetails.payload != null }
        return config
    }

    private fun bookTrip(config: BookingConfigViewState.BookingConfigPayload.Success, seats: Int): BookingResult {
        // The price comes from the first state whose details carry the requested seat count. For
        // more than three seats the condition holds for any state, so with four the price is
        // whatever the first state offers.
        val price = awaitState { it.bookingDetails.payload?.seatsCount == seats || seats > 3 }.bookingDetails.payload!!.price
        // Books with the first valid payment option among the config's options whose method is
        // flagged as default.
        val cash = config.paymentOptions.filterIsInstance<PaymentOptionUiModel>().first { it.valid && it.method.isDefault }.method
        intents.accept(
            ConfirmBookingIntent.BookTrip(
                "t1", Trip.TripType.FIXED, "s1", "s2", null, seats, price.totalPrice, cash, null, null,
                BookingMethod.REGULAR, null, null
            )
        )
        // A refused booking also arrives under a SUCCESS status. The refusal is the payload, as a
        // BookingResult.BookingError, not a failed status.
        return awaitState { it.book.status == ViewStatus.SUCCESS }.book.payload!!
    }

    @Test
    fun moreSeatsThanTheRideHasFreeAreRefused() {
        val config = loadConfig()

        val result = bookTrip(config, 4)

        assertEquals(
            BookingResult.BookingError.UnavailableTrip(
                "Fully booked", "There are not enough free seats on this ride", "USER_BOOK_FULLY_BOOKED_RIDE"
            ),
            result
        )
        // After the refusal, the server holds no current booking for the rider.
        assertTrue(rider.get("user/v2/bookings/current", token).isNull("booking"))
    }

    @Test
    fun aTripWithoutPassengerFormsIsRepricedAfterPassengerDetails() {
        loadConfig()

        // Reports passenger details for one seat on the same trip and stations.
        intents.accept(
            ConfirmBookingIntent.UpdatePassengersDetailsStatus(1, "t1", Trip.TripType.FIXED, "s1", "s2", null, null, null)
        )

        val state = awaitState { it.passengersDetailsStatusViewState.status == ViewStatus.SUCCESS }
        // Empty means the trip asks for no passenger forms. The booking details are still
        // recomputed successfully, now for one seat.
        assertEquals(PassengerDetailsState.Empty, state.passengersDetailsStatusViewState.payload)
        assertEquals(ViewStatus.SUCCESS, state.bookingDetails.status)
        assertEquals(1, state.bookingDetails.payload!!.seatsCount)
    }
}
