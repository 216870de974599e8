/*
 * Drives the checkout as a loop: onCreate and onActivityResult push TravelCheckoutIntents into a
 * relay, intents() merges them with pay-button taps for the view model, and render draws each
 * TravelCheckoutViewState back onto the views. The pay button enforces a fixed order: seat
 * selection, then the passengers' step, then the payment page, whose RESULT_OK sends the booking
 * confirmation. Each step screen is started for a result under its own request code, and its
 * answer becomes the next intent. Between renders the activity keeps only the last booking
 * configuration, the multi-deck flag and the payment and booking outcomes it has already acted on.
 * The booking status itself is always read from the view model's latest state.
 */
package io.galvito.customer.features.booking.travel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.analytics.events.ScreenPassengerDetailsEvent.PassengerDetailsSource
import app.analytics.events.ScreenSelectSeatEvent
import app.booking6.TravelCheckoutViewState
import app.booking6.TravelCheckoutViewState.ProceedToPaymentViewState.ProceedToPaymentState
import app.allevo.sheet.AlleVoSheet
import app.booking5.TripBookingAction
import app.pricing.PriceFormatter
import app.travel.model.CtaState
import app.ui.binding.CheckoutSummaryBinding
import app.payment.config.PaymentConfigUiModel
import app.pdfviewer.BookingScreen
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.travel.model.BookingResult
import app.travel.model.SeatMapAvailability
import app.travel.model.SeatMapState
import app.travel.model.SeatsSelectionState
import app.ui.model.PaymentMethodType
import app.ui.model.PriceUiModel
import app.ui.model.Trip
import app.ui.model.TripFareClassUiModel
import app.ui.model.TripFareClassUiModel.Companion.findDefault
import app.ui.model.TripFareResult
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsActivity
import io.galvito.customer.features.booking.promo.AddPromoActivity
import app.ui.model.TravelTripFareDetailsUiModel
import io.galvito.customer.features.booking.travel.payment.PaymentWebViewActivity
import io.galvito.customer.features.booking.travel.seatsSelection.SeatSelectionActivity
import io.galvito.customer.features.booking.travel.tripMap.ExpandedTravelMapActivity
import io.galvito.customer.features.post.booking.TalreTraDetailsActivity
import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent
import io.reactivex.Observable
import resources.R

/**
 * The travel checkout that travel search results open for a trip sold by another operator: it
 * prices the trip, takes the seats and passengers staged by the seat and passenger steps, opens the
 * payment provider's page and, once paid, books the trip through
 * [app.booking6.TravelCheckoutViewModel]; a booked trip opens its booking details.
 */
class TravelCheckoutActivity : TravelCheckoutActivityBase() {

    /**
     * Handed to the base class by createViewModel, so it must be assigned before the base asks for
     * it; as a lateinit, reading it earlier throws.
     */
    lateinit var viewModel: BaseViewModel2

    /**
     * Formats the promo summary's amounts; the trip price uses the plain display() text instead.
     */
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Read from the launch intent on first use and null when the extra is absent; with no trip,
     * onCreate wires nothing and intents() emits nothing.
     */
    private val trip: Trip.TravelTrip? by lazy { intent.getParcelableExtra<Trip.TravelTrip>("TRIP") }
    /**
     * Passed on to the promo screen and to the booking confirmation.
     */
    private val searchSessionId: String? by lazy { intent.getStringExtra("SEARCH_SESSION_ID") }
    /**
     * May be null, since start accepts a null place info; both suggestion ids then go into
     * ConfirmBooking as null.
     */
    private val selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? by lazy {
        intent.getParcelableExtra<SelectedPlaceSuggestionInfoUiModel>("SELECTED_PLACE_INFO_EXTRA")
    }

    /**
     * Carries every intent except pay-button taps. A PublishRelay keeps nothing for later
     * subscribers, so an intent accepted before intents() is subscribed never reaches the view
     * model.
     */
    private val checkoutIntents = PublishRelay.create<TravelCheckoutIntent>()

    /**
     * Read at the moment of use, not from the last rendered state; null until the view model holds
     * a TravelCheckoutViewState with a booking status payload.
     */
    private val bookingState: SeatMapState?
        get() = (viewModel.stateSubject.value as? TravelCheckoutViewState)?.bookingStatusViewState?.payload
    /**
     * The last non-null booking configuration rendered; until one arrives, selectSeats does
     * nothing.
     */
    private var bookingConfig: SeatMapAvailability? = null
    /**
     * Set from the seat screen's answer and passed on to the passengers' step; it stays false when
     * that answer lacks the flag.
     */
    private var multiDeckSupported = false
    /**
     * The payment and booking outcomes already acted on, compared by identity, so re-rendering the
     * same state never reopens the payment page or the details screen.
     */
    private var renderedPayment: Any? = null
    private var renderedBooking: Any? = null

    /** The summary under the route: the seats and passengers steps, the promo code and the carrier's policy hint. */
    private val summary: CheckoutSummaryBinding by lazy { CheckoutSummaryBinding.bind(findViewById(R.id.checkoutSummary)) }

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and wrapped in a ViewBinding whose getRoot returns this view.
        val root = layoutInflater.inflate(R.layout.activity_travel_checkout, null)
        return ViewBinding { root }
    }

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trip?.let {
            findViewById<TextView>(R.id.confirmPickup).text = it.pickupStation.name
            findViewById<TextView>(R.id.confirmDropoff).text = it.dropoffStation.name
            // Sent once per creation; it reaches the view model only if intents() has been
            // subscribed during super.onCreate.
            checkoutIntents.accept(
                TravelCheckoutIntent.InitalizeCheckoutParamerters(
                    it.id, it.pickupStation.id, it.dropoffStation.id, it.carrierData.name
                )
            )
            // The seats count view and the summary's seats step open seat selection with the same
            // source; the pay button uses PRIMARY_CTA instead.
            findViewById<View>(R.id.confirmSeats).setOnClickListener { _ ->
                selectSeats(it, ScreenSelectSeatEvent.SeatSource.SELECT_SEAT)
            }
            // pickupAction is the summary's seats step and dropoffAction its passengers' step, as
            // their listeners show.
            summary.pickupAction.setOnClickListener { _ -> selectSeats(it, ScreenSelectSeatEvent.SeatSource.SELECT_SEAT) }
            // The passengers' step opens only in the states addPassengers accepts; in any other
            // state the tap does nothing.
            summary.dropoffAction.setOnClickListener { _ -> addPassengers(it) }
            // The trip's route between the rider's places and the two stations, on a full-screen map.
            findViewById<View>(R.id.checkoutMapAction).setOnClickListener { _ ->
                ExpandedTravelMapActivity.start(this, it, intent.getParcelableExtra("PICK_UP_LOCATION")!!,
                    intent.getParcelableExtra("DROP_OFF_LOCATION")!!, null, null)
            }
            // The carrier's policy for this trip, before it is booked.
            summary.policyHint.setOnClickListener { _ ->
                AlleVoSheet.newInstance(it.carrierData.name, TripBookingAction.PreBooking(it.id))
                    .show(supportFragmentManager, POLICY_SHEET_TAG)
            }
            // The promo screen prices the trip with the code and hands back the code and the fare it got.
            summary.promoSummary.setOnAddPromoCodeClickListener { promotions ->
                val selected = bookingState?.seatsSummary as? SeatsSelectionState.SeatsSelected
                // The default entry among the staged seats' fare classes; null when no seats are
                // staged or no default is found, and the promo screen then gets no fare class.
                val fareClassId = (selected?.fareClassesList as? List<TripFareClassUiModel>)?.findDefault()?.id
                // With no seats staged, the promo is priced for one seat.
                AddPromoActivity.start(this, it.id, it.type, it.pickupStation.id, it.dropoffStation.id,
                    selected?.selectedSeatsCount ?: 1, REQUEST_PROMO, promotions, fareClassId, searchSessionId)
            }
            summary.promoSummary.setOnRemovePromoCodeClickListener {
                checkoutIntents.accept(
                    TravelCheckoutIntent.RemoveAppliedPromoCodeIntent(it.id, it.pickupStation.id, it.dropoffStation.id)
                )
            }
        }
    }

    /** Seat selection stages the seats (count, fare class, seat map seats) and hands back RESULT_OK. */
    private fun selectSeats(trip: Trip.TravelTrip, source: ScreenSelectSeatEvent.SeatSource) {
        // Returns silently before the first booking configuration is rendered, so early taps are
        // dropped, not queued.
        val config = bookingConfig ?: return
        // The configuration decides whether the seat map is offered and caps how many seats can be
        // picked.
        SeatSelectionActivity.start(this, trip, source, config.isSeatMapSelectionSupported, config.maxBookableSeats, REQUEST_SEATS)
    }

    /** Staged seats without passengers, or with passengers a new seat selection outdated, need the passengers' step. */
    private fun addPassengers(trip: Trip.TravelTrip): Boolean {
        // The return value tells the pay button's filter whether this tap was spent on the
        // passengers' step.
        val state = bookingState
        // Idle, booking-ready and null states return false without opening anything.
        if (state !is SeatMapState.OnlySeatsReadyState && state !is SeatMapState.PassengerDetailsRequireUpdateState) return false
        AggregatorPassengersDetailsActivity.launch(this, trip.id, REQUEST_PASSENGERS, PassengerDetailsSource.ADD_PASSENGER_DETAILS, multiDeckSupported)
        return true
    }

    /** The checkout's own steps, and the pay button: payment goes ahead only once seats and passengers are in. */
    override fun intents(): Observable<out Named> {
        // Without a trip no intents are emitted at all, not even those from the relay.
        val trip = trip ?: return Observable.empty()
        // Before the seats are chosen the button opens seat selection, then the passengers' step; payment needs the booking ready.
        val payIntents = findViewById<View>(R.id.confirmBook).clicks()
            .filter {
                // Filter trace: in Idle the tap opens seat selection and is dropped; in
                // OnlySeatsReadyState or PassengerDetailsRequireUpdateState addPassengers opens
                // the passengers' step and the tap is dropped; only in the other states, such as
                // BookingReadyState, does the tap go on as a payment request.
                if (bookingState == SeatMapState.SeatMapStateIdle) selectSeats(trip, ScreenSelectSeatEvent.SeatSource.PRIMARY_CTA)
                bookingState != SeatMapState.SeatMapStateIdle && !addPassengers(trip)
            }
            .map<TravelCheckoutIntent> {
                // The payment configuration this intent yields is acted on in renderPayment.
                TravelCheckoutIntent.ProceedToPaymentIntent.EbanxPayment(
                    trip.id, trip.pickupStation.id, trip.dropoffStation.id
                )
            }
        return Observable.merge(payIntents, checkoutIntents)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val trip = trip ?: return
        // Any other result, such as backing out of a step, leaves the checkout untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_SEATS -> {
                // Null data or a missing extra both give false.
                multiDeckSupported = data?.getBooleanExtra("result_multi_deck_supported", false) == true
                // The intent carries only the trip and station ids, no seats from the result.
                checkoutIntents.accept(
                    TravelCheckoutIntent.UpdateSeatsSelection(trip.id, trip.pickupStation.id, trip.dropoffStation.id)
                )
            }
            // The intent carries nothing from the result's data.
            REQUEST_PASSENGERS -> checkoutIntents.accept(TravelCheckoutIntent.UpdatePassengerDetails)
            // Null data is ignored; otherwise both the code and the updated fare must be present,
            // because a missing one throws.
            REQUEST_PROMO -> data?.let {
                checkoutIntents.accept(
                    TravelCheckoutIntent.ApplyPromoCodeIntent(
                        it.getStringExtra("PROMO_CODE_EXTRA")!!,
                        it.getParcelableExtra<TravelTripFareDetailsUiModel>("UPDATED_PRICE_EXTRA")!!
                    )
                )
            }
            // The provider's page reached its post-payment address: the paid trip is booked.
            REQUEST_PAYMENT -> checkoutIntents.accept(
                TravelCheckoutIntent.ConfirmBooking(
                    trip.id,
                    trip.pickupStation.id,
                    trip.dropoffStation.id,
                    PaymentMethodType.CARD.name.lowercase(),
                    null,
                    selectedPlaceInfo?.searchSuggestionId,
                    selectedPlaceInfo?.advancedSearchSuggestionId,
                    searchSessionId
                )
            )
        }
    }

    override fun render(viewState: ViewState2) {
        // States of any other type are ignored.
        val state = viewState as? TravelCheckoutViewState ?: return
        // A successful fare prints as amount then currency, e.g. amount 150 and currency USD give
        // "150 USD"; a failure puts its message in the status line; no fare yet changes nothing.
        when (val fare = state.tripFareViewState.payload?.tripFareState) {
            is TripFareResult.Success -> findViewById<TextView>(R.id.confirmPrice).text = fare.tripFare.finalFare.display()
            is TripFareResult.Failure -> showStatus(fare.message)
            null -> Unit
        }
        // Only a non-null payload replaces the kept configuration, so a later empty one keeps the
        // previous settings.
        state.bookingConfigViewState.payload?.let { bookingConfig = it }
        (state.bookingStatusViewState.payload?.seatsSummary as? SeatsSelectionState.SeatsSelected)?.let {
            // Two staged seats, for example, show "2" on the seats view.
            findViewById<TextView>(R.id.confirmSeats).text = it.selectedSeatsCount.toString()
        }
        // The calls below all write to the one status line, so within a render the last message
        // written wins.
        renderSteps(state.bookingStatusViewState.payload)
        renderSummary(state)
        renderPayment(state.proceedToPaymentViewState)
        renderBooking(state.confirmBookingViewState)
    }

    /** The seats step is done once seats are staged; the passengers step once they are in, or outdated by new seats. */
    private fun renderSteps(booking: SeatMapState?) {
        // Nothing changes until a booking status exists.
        booking ?: return
        summary.pickupAction.setCtaState(if (booking == SeatMapState.SeatMapStateIdle) CtaState.EMPTY else CtaState.FILLED)
        summary.dropoffAction.setCtaState(
            when (booking) {
                is SeatMapState.BookingReadyState -> CtaState.FILLED
                is SeatMapState.PassengerDetailsRequireUpdateState -> CtaState.REQUIRES_UPDATE
                else -> CtaState.EMPTY
            }
        )
    }

    /** The promo code summary, the carrier whose policy applies, and a refused promo or payment step. */
    private fun renderSummary(state: TravelCheckoutViewState) {
        state.promoCodeSummaryViewState.payload?.let { summary.promoSummary.bindSummary(it.currentState, currencyFormatter) }
        state.policyViewState.payload?.let { summary.policyHint.bindAlleVo(it) }
        // These failures are shown again on every render while their status stays FAILURE, unlike
        // the once-only payment and booking outcomes below.
        if (state.promoCodeSummaryViewState.status == ViewState.ViewStatus.FAILURE) showStatus(state.promoCodeSummaryViewState.errorMessage)
        if (state.paymentViewState.status == ViewState.ViewStatus.FAILURE) showStatus(state.paymentViewState.errorMessage)
    }

    /** A payment configuration opens the provider's page once; a refused one is shown. */
    private fun renderPayment(payment: TravelCheckoutViewState.ProceedToPaymentViewState) {
        // On failure the whole view state is the outcome, so its error message can be shown;
        // otherwise the payload is.
        val outcome = if (payment.status == ViewState.ViewStatus.FAILURE) payment else payment.payload
        // Two renders carrying the same configuration object, for example, open the page only on
        // the first.
        if (outcome == null || outcome === renderedPayment) return
        renderedPayment = outcome
        when (outcome) {
            is TravelCheckoutViewState.ProceedToPaymentViewState -> showStatus(outcome.errorMessage)
            is ProceedToPaymentState.SuccessfulPaymentConfiguration -> {
                // Any other configuration type is recorded as handled and then skipped.
                val config = outcome.travelPaymentConfigUIModel as? PaymentConfigUiModel.EbanxPaymentConfigUIModel ?: return
                // Titled after this screen; its result comes back to onActivityResult under
                // REQUEST_PAYMENT.
                PaymentWebViewActivity.start(this, REQUEST_PAYMENT, title?.toString(), config.url, config.postPaymentRedirectionUrl)
            }
            else -> Unit
        }
    }

    /** A booked trip opens its details; the server's refusal (payment or other) is shown. */
    private fun renderBooking(booking: TravelCheckoutViewState.ConfirmBookingViewState) {
        val outcome = if (booking.status == ViewState.ViewStatus.FAILURE) booking else booking.payload
        // Same once-only handling as renderPayment, keyed on the booking outcome.
        if (outcome == null || outcome === renderedBooking) return
        renderedBooking = outcome
        when (outcome) {
            is TravelCheckoutViewState.ConfirmBookingViewState -> showStatus(outcome.errorMessage)
            is BookingResult.SuccessfulBookingConfirm -> {
                TalreTraDetailsActivity.start(this, outcome.travelTrip.id, BookingScreen.BOOKING_CHECKOUT)
                // Finishing here means back from the details does not return to the paid checkout.
                finish()
            }
            is BookingResult.BookingWithPaymentFailure -> showStatus("${outcome.title}: ${outcome.message}")
            is BookingResult.BookingWithGeneralFailure -> showStatus("${outcome.title}: ${outcome.message}")
        }
    }

    private fun showStatus(message: String?) {
        // A null message clears the status line.
        findViewById<TextView>(R.id.confirmStatus).text = message.orEmpty()
    }

    /**
     * Plain amount and currency text, not the injected formatter.
     */
    private fun PriceUiModel.display() = "$amount $currency"

    companion object {
        /**
         * Distinct codes route each step's answer in onActivityResult.
         */
        private const val REQUEST_SEATS = 301
        private const val REQUEST_PASSENGERS = 302
        private const val REQUEST_PAYMENT = 303
        private const val REQUEST_PROMO = 304
        /**
         * Tag under which the policy sheet is shown in the fragment manager.
         */
        private const val POLICY_SHEET_TAG = "TRAVEL_POLICY_SHEET"

        fun start(
            context: Context,
            trip: Trip.TravelTrip,
            pickUpLocation: SelectedPlaceUiModel,
            dropOffLocation: SelectedPlaceUiModel,
            selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?,
            searchSessionId: String
        ) {
            // Both places are always set here and are read back with non-null assertions when the
            // map opens; the place info may be null.
            context.startActivity(
                Intent(context, TravelCheckoutActivity::class.java)
                    .putExtra("TRIP", trip)
                    .putExtra("PICK_UP_LOCATION", pickUpLocation)
                    .putExtra("DROP_OFF_LOCATION", dropOffLocation)
                    .putExtra("SELECTED_PLACE_INFO_EXTRA", selectedPlaceInfo)
                    .putExtra("SEARCH_SESSION_ID", searchSessionId)
            )
        }
    }
}
