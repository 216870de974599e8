/*
 * Sends four requests when created (feature flags, user info, unrated booking and reservations)
 * through a relay that is the screen's only intent source, and repeats the reservations request on
 * every restart. render consumes each slice of BusinessLandingViewState and routes it to a
 * renderer. The user-info renderer then requests the upcoming business booking once it knows the
 * user's company id. The side menu is set up again whenever user info arrives, using the
 * free-rides flag kept from an earlier slice. Failures of user info, the upcoming booking and the
 * reservations end in a toast.
 */
package io.galvito.customer.features.business.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import app.dispatch.EventDispatcher
import app.injection4.SideMenuView
import app.pricing.PriceFormatter
import app.resources.Strings
import app.state.Named
import app.state.ViewState2
import app.ui.model.BookingInfoUiModel
import app.ui.model.ReservationUiModel
import app.ui.model.UserInfoUiModel
import business.landing.viewmodel.BusinessLandingViewModel
import business.landing.viewmodel.BusinessLandingViewState
import business.landing.viewmodel.UnratedBookingViewState
import com.google.android.material.navigation.NavigationView
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.R
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.business.reservations.ManageReservationsActivity
import io.galvito.customer.features.business.shiftsReservation.ShiftsReservationActivity
import io.galvito.presentation.features.business.landing.BusinessLandingIntent
import io.reactivex.Observable
import javax.inject.Inject
import reservations.list.ReservationsAdapter

/**
 * The landing of a business-only user: greets the user and shows the user's company and wallet
 * balance, the business's next ride, a pending rating and the user's shift reservations, and
 * hosts the side menu. It is the root of the business flow, so it is started on a new task.
 */
class BusinessLandingActivity : BusinessLandingBaseActivity(), SideMenuView {

    /**
     * Returned by createViewModel, so injection must have filled it by then.
     */
    @Inject
    lateinit var viewModel44: BusinessLandingViewModel

    /**
     * Formats the wallet balance on the landing and in the side menu.
     */
    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * As a PublishRelay it keeps nothing for later subscribers, so requests sent before intents()
     * is subscribed are lost.
     */
    private val intentRelay = PublishRelay.create<BusinessLandingIntent>()

    /** The free-rides menu item's flag, as last answered; the menu is set up with it. */
    private var isFreeRidesMenuItemEnabled = false

    /** Tapping a reservation opens the reservations' screen, where it can be cancelled. */
    private val reservationsAdapter = ReservationsAdapter { ManageReservationsActivity.start(this) }

    override fun getLayoutResId() = R.layout.activity_business_landing

    override fun createViewModel() = viewModel44

    override fun intents(): Observable<out Named> = intentRelay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported on every creation, including each time the activity is recreated.
        EventDispatcher.dispatchBusinessLandingScreen()
        findViewById<RecyclerView>(R.id.business_landing_reservations_list).adapter = reservationsAdapter
        findViewById<View>(R.id.business_landing_reserve_shift_button).setOnClickListener {
            ShiftsReservationActivity.start(this)
        }
        findViewById<View>(R.id.business_landing_menu_button).setOnClickListener {
            // The drawer opens from the end edge, which is the right side in left-to-right
            // layouts.
            findViewById<DrawerLayout>(R.id.business_landing_drawer).openDrawer(GravityCompat.END)
        }
        // Nothing here waits for an answer, so if user info is answered before the flags, the side
        // menu is first set up with the flag still false.
        intentRelay.accept(BusinessLandingIntent.GetFeatureFlagsIntent)
        intentRelay.accept(BusinessLandingIntent.GetUserInfoIntent)
        intentRelay.accept(BusinessLandingIntent.CheckForUnratedBookingIntent)
        intentRelay.accept(BusinessLandingIntent.ListReservationsIntent)
    }

    /** Back from reserving or changing a shift, the reservations are listed again. */
    override fun onRestart() {
        super.onRestart()
        intentRelay.accept(BusinessLandingIntent.ListReservationsIntent)
    }

    override fun render(viewState: ViewState2) {
        // A state of any other type throws ClassCastException.
        val state = viewState as BusinessLandingViewState
        // Consumed before user info, so when a flag and user info arrive in the same state,
        // setupSideMenu already gets the new flag.
        state.freeRidesMenuItemEnabledViewState.consume { consumer ->
            consumer.onSuccess<Boolean> { isFreeRidesMenuItemEnabled = it }
        }
        state.getUserInfoViewState.consume { consumer ->
            consumer.onSuccess<UserInfoUiModel> { renderUser(it) }
            consumer.onFailure { message -> showError(message) }
        }
        state.unratedBookingViewState.consume { consumer ->
            consumer.onSuccess<UnratedBookingViewState.UnratedBookingPayload> { payload -> renderUnratedBooking(payload.booking) }
        }
        state.getMostUpcomingBusinessBookingViewState.consume { consumer ->
            consumer.onSuccess<List<BookingInfoUiModel>> { renderUpcomingBooking(it.firstOrNull()) }
            consumer.onFailure { message -> showError(message) }
        }
        state.listReservationsViewState.consume { consumer ->
            consumer.onSuccess<List<Any>> { renderReservations(it.filterIsInstance<ReservationUiModel>()) }
            consumer.onFailure { message -> showError(message) }
        }
    }

    private fun showError(message: String?) {
        // A null or empty message falls back to the generic retry text; any other message is shown
        // as it is.
        val text = message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.global_genericErrorWithRetry)
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun renderUser(user: UserInfoUiModel) {
        findViewById<TextView>(R.id.business_landing_hello_tv).text =
            getString(R.string.hello_user_text, user.name)
        val corporateView = findViewById<TextView>(R.id.business_landing_corporate_tv)
        // A user without a corporate profile sees no company line.
        user.corporateProfile?.let {
            corporateView.text = it.corporate.name
            corporateView.visibility = View.VISIBLE
            // Only a user with a corporate profile asks for the upcoming business booking, keyed
            // by the company's id; other users send no such request.
            intentRelay.accept(BusinessLandingIntent.GetMostUpcomingBusinessBookingIntent(it.corporate.id))
        } ?: run { corporateView.visibility = View.GONE }
        findViewById<TextView>(R.id.business_landing_wallet_tv).text =
            currencyFormatter.format(user.wallet)
        // Runs on every user info success, so the menu is set up again each time with the current
        // flag.
        setupSideMenu(
            this,
            findViewById<NavigationView>(R.id.business_landing_navigation),
            findViewById<DrawerLayout>(R.id.business_landing_drawer),
            Strings.scooterLabel,
            Strings.carLabel,
            user.name,
            user.photo,
            user.wallet,
            currencyFormatter,
            user.city.supportedOperationTypes,
            isFreeRidesMenuItemEnabled,
            user.corporateProfile?.corporate?.config?.branding?.title ?: getString(Strings.businessTripsButtonTitle),
            user.chatUiModel
        )
    }

    /** A ride waiting for its rating shows a row that opens the ride to rate it. */
    private fun renderUnratedBooking(booking: BookingInfoUiModel?) {
        val row = findViewById<TextView>(R.id.business_landing_rate_tv)
        // A null booking hides the row; the click listener from an earlier booking stays attached,
        // but it can't be reached while the row is hidden.
        row.visibility = if (booking == null) View.GONE else View.VISIBLE
        booking?.let { row.setOnClickListener { BookingDetailsActivity.open(this, booking.id, BookingSourceScreen.LANDING_PAGE) } }
    }

    private fun renderUpcomingBooking(booking: BookingInfoUiModel?) {
        val row = findViewById<TextView>(R.id.business_landing_upcoming_tv)
        // With a booking, the pickup station, drop-off station and time text fill the three slots
        // of i25b_business_upcoming; without one, the row shows i25b_business_upcoming_none.
        row.text = booking?.let {
            getString(R.string.i25b_business_upcoming, it.pickUpStation.name, it.dropOffStation.name, it.pickUpTime.timeText)
        } ?: getString(R.string.i25b_business_upcoming_none)
        // With no booking this passes null and clears any earlier listener, so tapping the "none"
        // text does nothing.
        row.setOnClickListener(booking?.let { { _: View -> BookingDetailsActivity.open(this, booking.id, BookingSourceScreen.LANDING_PAGE) } })
    }

    private fun renderReservations(reservations: List<ReservationUiModel>) {
        reservationsAdapter.submitList(reservations)
        // The empty label is toggled from the filtered list, so a list holding only
        // non-reservation items counts as empty.
        findViewById<View>(R.id.business_landing_no_reservations_tv).visibility =
            if (reservations.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BusinessLandingActivity::class.java).apply {
                // Together with NEW_TASK, CLEAR_TASK finishes every activity already in the task,
                // so the landing has nothing behind it to go back to.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
