/*
 * Runs the fare-class view model, EventBus, against the test server. setUp posts a travel trip
 * "tr1" that sells only economy and business, builds the view model from the component's IO
 * scheduler and the fare-details use case, and binds it to a relay. changeTo sends a
 * ChangeFareClass intent carrying both known classes and a target. It then blocks for the first
 * successful listing state, whose payload is either Success or Failure.
 */
package app.di.component

import app.booking.fareclass.EventBus
import app.booking.fareclass.FareClassesListingViewState
import app.booking.fareclass.FareClassesListingViewState.ListingPayload
import app.pricing.GetTravelTripFareDetailsUseCase
import app.state.Named
import app.state.ViewState.ViewStatus
import app.ui.model.Currency2
import app.ui.model.PriceUiModel
import app.ui.model.TripFareClassUiModel
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.confirm.travel.fareClassSelection.FareClassSelectionIntent
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Fare class change on a travel trip: the fare class screen's view model, joined as the program
 * joins it, prices the chosen class with the server and hands back the list with that class as
 * the default; a class the trip does not sell comes back as the server's title and message.
 */
@RunWith(RobolectricTestRunner::class)
class FareClassSelectionTest {

    private val rider = TestRider()
    private lateinit var viewModel: EventBus
    private val intents = PublishRelay.create<Named>()

    /**
     * The prices, 10000 and 18000 in EGP, match the amounts on the server's trip, and economy
     * starts as the default.
     */
    private val economy = TripFareClassUiModel("eco", "Economy", PriceUiModel(10000, Currency2.EGP), emptyList(), true)
    private val business = TripFareClassUiModel("biz", "Business", PriceUiModel(18000, Currency2.EGP), emptyList(), false)

    @Before
    fun setUp() {
        rider.post("_admin/trips", """{"id":"tr1","type":"travel","fare_classes":[
            {"id":"eco","name":"Economy","price":{"amount":10000.0,"currency":"EGP"},"amenities":[],"is_default":true},
            {"id":"biz","name":"Business","price":{"amount":18000.0,"currency":"EGP"},"amenities":[],"is_default":false}]}""")
        val component = rider.component
        rider.signInOnApp(rider.signUp())
        viewModel = EventBus(component.io(), GetTravelTripFareDetailsUseCase(component.rideSocketRepository()))
        viewModel.bind(intents)
    }

    @After
    fun tearDown() {
        viewModel.cancel()
        rider.stop()
    }

    private fun changeTo(target: TripFareClassUiModel): ListingPayload {
        // The station ids "st-a" and "st-b" are sent along with the trip id.
        intents.accept(FareClassSelectionIntent.ChangeFareClass(listOf(economy, business), target, "tr1", "st-a", "st-b"))
        // Both outcomes arrive under a SUCCESS status, so only the payload tells success from
        // refusal. If nothing arrives within ten seconds, a TimeoutException is thrown.
        return viewModel.stateSubject
            .filter { it is FareClassesListingViewState && it.status == ViewStatus.SUCCESS }
            .timeout(10, TimeUnit.SECONDS).blockingFirst().let { (it as FareClassesListingViewState).payload!! }
    }

    @Test
    fun theChosenFareClassBecomesTheDefault() {
        val payload = changeTo(business) as ListingPayload.Success

        // Only the default flag moves: economy loses it and business, the chosen class, gains it.
        // The list keeps its original order.
        assertEquals(listOf("eco" to false, "biz" to true), payload.newFareClassesList.map { it.id to it.isDefault })
    }

    @Test
    fun aFareClassTheTripDoesNotSellShowsTheServersAnswer() {
        // "first" is not among the trip's fare classes on the server.
        val first = TripFareClassUiModel("first", "First", PriceUiModel(30000, Currency2.EGP), emptyList(), false)

        val payload = changeTo(first) as ListingPayload.Failure

        assertEquals("Fare class unavailable" to "This fare class is not sold on this trip", payload.errorTitle to payload.errorMessage)
    }
}
