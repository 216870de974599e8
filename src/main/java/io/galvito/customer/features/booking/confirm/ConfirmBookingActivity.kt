package io.galvito.customer.features.booking.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.analytics.events.SearchScope
import app.booking.confirm.BookingConfigViewState
import app.booking.confirm.BookingResult
import app.booking.confirm.ConfirmBookingViewModel
import app.booking.confirm.ConfirmBookingViewState
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.ui.model.BookingMethod
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.MapsDataUiModel
import app.ui.model.PaymentMethodUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.PriceUiModel
import app.ui.model.PromoCodeUiModel
import app.ui.model.Trip
import app.ui.model.TripInfoUiModel
import app.ui.model.TripPriceUiModel
import app.ui.model.UserDebtUiModel
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent
import io.reactivex.Observable
import resources.R

/**
 * The booking confirmation step that search results, the trip map and travel results open for the
 * chosen trip: it loads the trip's booking configuration (price, seats left, payment options),
 * lets the rider change the seats count, and books the trip with the default payment method and
 * the promo code the booking carries, through [ConfirmBookingViewModel].
 */
class ConfirmBookingActivity : ConfirmBookingActivityBase() {

    lateinit var viewModel: ConfirmBookingViewModel

    private val trip: Trip? by lazy { intent.getParcelableExtra<Trip>("TRIP") }
    private val searchSessionId: String? by lazy { intent.getStringExtra("SEARCH_SESSION_ID") }
    private val bookingMethod: BookingMethod by lazy {
        intent.getSerializableExtra("BOOKING_METHOD") as BookingMethod? ?: BookingMethod.REGULAR
    }
    private val selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? by lazy {
        intent.getParcelableExtra<SelectedPlaceSuggestionInfoUiModel>("SELECTED_PLACE_INFO_EXTRA")
    }

    private val bookingConfigRelay = PublishRelay.create<ConfirmBookingIntent.GetBookingConfig>()
    private val initialIntentRelay = PublishRelay.create<ConfirmBookingIntent.InitialIntent>()

    private var seatsCount = 1
    private var maxSeatsCount = -1
    private var currentPrice: TripPriceUiModel? = null
    private var currentPaymentMethod: PaymentMethodUiModel? = null
    private var promoCode: String? = null
    private var renderedConfig: BookingConfigViewState? = null
    private var renderedBook: Any? = null

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_confirm_booking, null)
        return ViewBinding { root }
    }

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trip?.let {
            findViewById<TextView>(R.id.confirmPickup).text = it.pickupStation.name
            findViewById<TextView>(R.id.confirmDropoff).text = it.dropoffStation.name
            fetchBookingConfig(it)
        }
    }

    private fun fetchBookingConfig(trip: Trip) {
        bookingConfigRelay.accept(
            ConfirmBookingIntent.GetBookingConfig(
                trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id, searchSessionId
            )
        )
    }

    /**
     * Book clicks, seat changes and the relays for the config and initial step. Seat changes are
     * filtered here, so the view model never receives a count below 1 or above maxSeatsCount.
     */
    override fun intents(): Observable<out Named> {
        val trip = trip ?: return Observable.empty()
        val bookTripIntents = findViewById<View>(R.id.confirmBook).clicks()
            .filter { currentPaymentMethod != null && currentPrice != null }
            .map<ConfirmBookingIntent> {
                ConfirmBookingIntent.BookTrip(
                    tripId = trip.id,
                    tripType = trip.type,
                    pickupId = trip.pickupStation.id,
                    dropOffId = trip.dropoffStation.id,
                    promotionCode = promoCode,
                    seatCount = seatsCount,
                    expectedPrice = currentPrice!!.totalPrice,
                    paymentMethod = currentPaymentMethod!!,
                    searchSessionId = searchSessionId,
                    location = null,
                    bookingMethod = bookingMethod,
                    subscriptionId = null,
                    selectedPlaceSuggestionInfo = selectedPlaceInfo
                )
            }
        val increaseSeatsIntents = findViewById<View>(R.id.confirmPlus).clicks()
            .map { seatsCount + 1 }
            .doOnNext { newCount ->
                if (newCount > maxSeatsCount) {
                    Toast.makeText(
                        this,
                        resources.getQuantityString(R.plurals.confirmBooking_seatsLimit, maxSeatsCount, maxSeatsCount),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .filter { newCount -> newCount <= maxSeatsCount }
            .map { newCount -> updateSeatsCount(trip, newCount) }
        val decreaseSeatsIntents = findViewById<View>(R.id.confirmMinus).clicks()
            .map { seatsCount - 1 }
            .filter { newCount -> newCount > 0 }
            .map { newCount -> updateSeatsCount(trip, newCount) }
        return Observable.merge(
            listOf<Observable<out ConfirmBookingIntent>>(
                bookTripIntents, increaseSeatsIntents, decreaseSeatsIntents, bookingConfigRelay, initialIntentRelay
            )
        )
    }

    private fun updateSeatsCount(trip: Trip, newCount: Int): ConfirmBookingIntent =
        ConfirmBookingIntent.UpdateSeatsCount(
            newCount, trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id,
            promoCode, null, searchSessionId
        )

    override fun render(viewState: ViewState2) {
        val state = viewState as? ConfirmBookingViewState ?: return
        val config = state.bookingConfigViewState
        if (config.status == ViewState.ViewStatus.SUCCESS && config !== renderedConfig) {
            renderedConfig = config
            when (val payload = config.payload) {
                is BookingConfigViewState.BookingConfigPayload.Success -> onBookingConfigReceived(payload)
                is BookingConfigViewState.BookingConfigPayload.Failure -> showStatus(null)
                null -> Unit
            }
        }
        val details = state.bookingDetails
        details.payload?.let {
            seatsCount = it.seatsCount
            currentPrice = it.price
            promoCode = it.promoCodeDetails.promoCode?.takeIf { _ -> it.promoCodeDetails.canBeApplied }
            renderBookingDetails()
        }
        if (details.status == ViewState.ViewStatus.FAILURE) showStatus(details.errorMessage)
        renderBook(state)
    }

    private fun onBookingConfigReceived(config: BookingConfigViewState.BookingConfigPayload.Success) {
        val paymentOptions = config.paymentOptions.filterIsInstance<PaymentOptionUiModel>()
        maxSeatsCount = config.tripInfo.availableSeatsCount
        currentPaymentMethod = paymentOptions.firstOrNull { it.valid && it.method.isDefault }?.method
            ?: paymentOptions.firstOrNull { it.valid }?.method
        currentPrice = config.tripInfo.tripPrice
        initialIntentRelay.accept(
            ConfirmBookingIntent.InitialIntent(config.tripInfo.tripPrice, maxSeatsCount, false)
        )
        renderBookingDetails()
        findViewById<View>(R.id.confirmBook).isEnabled = currentPaymentMethod != null
    }

    private fun renderBookingDetails() {
        findViewById<TextView>(R.id.confirmSeats).text = seatsCount.toString()
        currentPrice?.let { findViewById<TextView>(R.id.confirmPrice).text = it.totalPrice.display() }
        currentPaymentMethod?.let { findViewById<TextView>(R.id.confirmPayment).text = it.type.name }
        findViewById<TextView>(R.id.confirmPromo).text = promoCode.orEmpty()
    }

    /** Each booking outcome is shown once: the booking's id, the server's reason, or the error. */
    private fun renderBook(state: ConfirmBookingViewState) {
        val book = state.book
        val outcome = if (book.status == ViewState.ViewStatus.FAILURE) book else book.payload
        if (outcome == null || outcome === renderedBook) return
        renderedBook = outcome
        when (outcome) {
            is BookingResult.Success ->
                showStatus(getString(R.string.confirmBooking_booked, outcome.payload.bookingId.orEmpty()))
            is BookingResult.BookingError -> showStatus(outcome.message)
            else -> showStatus(book.errorMessage)
        }
    }

    private fun showStatus(message: String?) {
        findViewById<TextView>(R.id.confirmStatus).text = message.orEmpty()
    }

    private fun PriceUiModel.display() = "$amount $currency"

    companion object {

        fun start(
            context: Context,
            trip: Trip,
            tripInfo: TripInfoUiModel?,
            pickupLocation: SelectedPlaceUiModel?,
            dropOffLocation: SelectedPlaceUiModel?,
            paymentOptions: List<PaymentOptionUiModel>?,
            userDebt: UserDebtUiModel?,
            selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?,
            referrer: SearchScope,
            bookingMethod: BookingMethod,
            commuterPackageConfigUiModel: CommuterPackageConfigUiModel?,
            promotions: List<PromoCodeUiModel>? = null,
            searchSessionId: String? = null,
            showCrossSheet: Boolean = false,
            fareBreakdown: FareBreakDownUiModel? = null,
            routePoints: MapsDataUiModel? = null,
            options: Bundle? = null,
            isFromSearchResults: Boolean = false,
            showPriceBreakdown: Boolean = false,
            userSearchSessionId: String? = searchSessionId,
            shouldOpenPurchaseTravelActivity: Boolean = false,
            travelCheckoutData: Parcelable? = null,
            isTravelBooking: Boolean = false,
        ) {
            val starter = Intent(context, ConfirmBookingActivity::class.java)
                .putExtra("TRIP", trip)
                .putExtra("TRIP_INFO", tripInfo)
                .putExtra("PICK_UP_LOCATION", pickupLocation)
                .putExtra("DROP_OFF_LOCATION", dropOffLocation)
                .putParcelableArrayListExtra("PAYMENT_OPTIONS", paymentOptions?.let { ArrayList(it) })
                .putExtra("USER_DEBT", userDebt)
                .putExtra("SELECTED_PLACE_INFO_EXTRA", selectedPlaceInfo)
                .putExtra("REFERRER", referrer)
                .putExtra("BOOKING_METHOD", bookingMethod)
                .putExtra("COMMUTER_PACKAGE_CONFIG", commuterPackageConfigUiModel)
                .putParcelableArrayListExtra("PROMOTIONS", promotions?.let { ArrayList(it) })
                .putExtra("SEARCH_SESSION_ID", userSearchSessionId)
                .putExtra("SHOW_AROUND", showCrossSheet)
                .putExtra("FARE_BREAKDOWN", fareBreakdown)
                .putExtra("MAP_DATA_MODEL", routePoints)
                .putExtra("FROM_SEARCH_RESULTS_EXTRA_KEY", isFromSearchResults)
                .putExtra("SHOW_PRICE_BREAKDOWN", showPriceBreakdown)
                .putExtra("SHOULD_OPEN_PURCHASE_TRAVEL", shouldOpenPurchaseTravelActivity)
                .putExtra("TRAVEL_CHECKOUT_DATA", travelCheckoutData)
                .putExtra("IS_TRAVEL_BOOKING", isTravelBooking)
            context.startActivity(starter, options)
        }
    }
}
