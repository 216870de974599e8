package io.galvito.customer.features.booking.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.analytics.events.SearchScope
import app.intents.IntentHandler
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.model.BookingMethod
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.MapsDataUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.PromoCodeUiModel
import app.ui.model.Trip
import app.ui.model.TripInfoUiModel
import app.ui.model.UserDebtUiModel
import io.reactivex.Observable
import resources.R

/**
 * The booking confirmation step that search results, the trip map and travel results open for the
 * chosen trip: it shows the trip's pickup and drop-off stations. Its booking view model
 * (app.booking.confirm.ConfirmBookingViewModel) is not in the build yet, so it submits nothing.
 */
class ConfirmBookingActivity : ConfirmBookingActivityBase() {

    private val trip: Trip? by lazy { intent.getParcelableExtra<Trip>("TRIP") }

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_confirm_booking, null)
        return ViewBinding { root }
    }

    override fun createViewModel(): BaseViewModel2 = IntentHandler

    override fun intents(): Observable<out Named> = Observable.empty()

    override fun render(viewState: ViewState2) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trip?.let {
            findViewById<TextView>(R.id.confirmPickup).text = it.pickupStation.name
            findViewById<TextView>(R.id.confirmDropoff).text = it.dropoffStation.name
        }
    }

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
