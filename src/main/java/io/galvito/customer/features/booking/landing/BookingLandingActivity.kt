package io.galvito.customer.features.booking.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.StatusSelectHomeTimeIntentSuccessfully
import app.analytics.events.TravelPassType
import app.booking.landing.BookingLandingViewState
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.visible
import app.injection4.SideMenuView
import app.pricing.PriceFormatter
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.ActivityBookingLandingBinding
import app.ui.model.BookingInfoUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.CityUiModel.OperationType
import app.ui.model.TripCategoryType
import app.util3.asReceiverAlias
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.presentation.features.booking.landing.BookingLandingIntent
import io.galvito.remote.api.models.TripStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * A trip counts as active while it is under way: started, or stopped at a station.
 */
internal val BookingInfoUiModel.Trip.isActive: Boolean
    get() = status == TripStatus.STARTED || status == TripStatus.STOPPED

/**
 * The landing screen the launcher opens when the new home screen is off. The handlers beside it
 * render each section of [BookingLandingViewState] onto this screen.
 */
class BookingLandingActivity : BookingLandingActivityBase(), SideMenuView {

    /** The booking landing view model, set by the activity component. */
    @Inject
    lateinit var viewModel: BaseViewModel2

    lateinit var binding: ActivityBookingLandingBinding

    /** Formats the wallet balance of the side menu, set by the activity component. */
    lateinit var currencyFormatter: PriceFormatter

    /** The operation types of the rider's city, which the side menu's items follow. */
    var supportedOperationTypes: List<OperationType>? = null

    companion object {
        /** Opens the landing as the launcher does, with how the rider came to it as its "SOURCE". */
        fun start(context: Context, source: ScreenHomeLandingEvent.LandingSource) =
            context.startActivity(Intent(context, BookingLandingActivity::class.java).putExtra("SOURCE", source))
    }

    private val locationManager by lazy { LocationManager(this) }

    private val userInfoRelay = PublishSubject.create<BookingLandingIntent.GetUserInfo>()
    private val refreshSavedPlaces = PublishSubject.create<BookingLandingIntent.RefreshSavedPlacesIntent>()
    val currentBooking: PublishSubject<BookingLandingIntent.GetCurrentBooking> = PublishSubject.create()
    val getWallet: PublishSubject<BookingLandingIntent.GetWalletDetailsIntent> = PublishSubject.create()

    /** Height left for the bottom area, as InsetsListener last measured it. */
    private var bottomPadding = 0

    /** While true, a failed location request does not open the location settings prompt. */
    private var locationPromptShown = false

    private var hasActiveBooking = false
    private var hasPendingLocation = false
    private var mapReady = false
    private var mapEnabled = false

    /** The free-rides flag as the side menu's business entry reads it. */
    val isMapEnabled: Boolean get() = mapEnabled
    private var locationEnabled = false

    /** The last known location of the user; null until a location arrives or when unavailable. */
    private var userCurrentLocation: LocationUiModel? = null

    var selectedDate: DateTimeUiModel? = null
        private set
    var tripCategory: TripCategoryType = TripCategoryType.REGULAR
        private set

    override fun getLayoutResId(): Int = -1

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(this, true, this))
        intents().doOnNext(events).asReceiverAlias.subscribe()
    }

    override fun intents(): Observable<out Named> = Observable.merge(
        userInfoRelay,
        refreshSavedPlaces,
        currentBooking,
        getWallet
    ).startWith(
        listOf(BookingLandingIntent.GetFeatureFlagsIntent, BookingLandingIntent.CheckUnratedBooking)
    )

    override fun render(viewState: ViewState2) {
        val state = viewState as BookingLandingViewState
        val screen = this
        state.featureFlagsViewState.consume { it.onSuccess(UserDataHandler(screen)) }
        state.userInfo.consume {
            it.onSuccess(ViewStateRenderer(screen))
            it.onFailure(ErrorMessage(screen))
        }
        state.cityConfigurations.consume { it.onFailure(ErrorHandler(screen)) }
        state.currentBooking.consume {
            it.onSuccess(ActiveRideHandler(screen))
            it.onFailure(ErrorMessage(screen))
        }
        state.unratedBooking.consume { it.onSuccess(LatestRideHandler(screen)) }
        state.allLines.consume {
            it.onLoading(ShimmerToggle(screen))
            it.onFailure(ErrorMessage(screen))
        }
        state.walletDetails.consume {
            it.onSuccess(NavigationRefresher(screen))
            it.onFailure(NoOpStringHandler)
        }
        state.refreshSavedPlaces.consume { it.onSuccess(PayloadForwarder(screen)) }
        state.updateSelectedDateViewState.consume { it.onSuccess(SelectedDateHandler(screen)) }
    }

    fun getUserInfoRelay(): PublishSubject<BookingLandingIntent.GetUserInfo> = userInfoRelay

    /**
     * Asks for the device location; the saved places are refreshed with it, or with null when no
     * location could be had. A failure the user can resolve opens the system prompt.
     */
    fun loadCurrentLocation() {
        locationManager.requestLocation({ location ->
            userCurrentLocation = location
            refreshSavedPlaces.onNext(BookingLandingIntent.RefreshSavedPlacesIntent(location))
        }, { locationResult ->
            if (!locationPromptShown) LaunchActivityAction(locationResult, this).invoke()
        })
    }

    fun setLocationPromptShown(shown: Boolean) {
        locationPromptShown = shown
    }

    /** A tap on the active ride opens the details of [bookingId]. */
    fun showActiveRide(bookingId: String) {
        binding.activeRideView.setOnClickListener {
            BookingDetailsActivity.open(this, bookingId, BookingSourceScreen.LANDING_PAGE)
        }
    }

    fun refreshActiveRideView() {
        binding.activeRideView.visible()
        binding.activeRideView.bringToFront()
    }

    /** Shows the rating prompt; a tap opens the unrated booking. */
    fun onUnratedBookingReceived(booking: BookingInfoUiModel) {
        binding.ratingView.visible()
        binding.ratingView.setOnClickListener {
            BookingDetailsActivity.open(this, booking.id, BookingSourceScreen.LANDING_PAGE)
        }
    }

    fun hideRatingViewFor() {
        binding.ratingView.gone()
    }

    fun setBottomPadding(padding: Int) {
        bottomPadding = padding
    }

    fun getBottomPadding(): Int = bottomPadding

    fun setSavedHomeAndWorkVisibility(visibility: HomeWorkVisibility) {
        if (visibility == HomeWorkVisibility.HIDE_HOME || visibility == HomeWorkVisibility.HIDE_BOTH) {
            binding.savedHomeView.gone()
        } else {
            binding.savedHomeView.visible()
        }
        if (visibility == HomeWorkVisibility.HIDE_WORK || visibility == HomeWorkVisibility.HIDE_BOTH) {
            binding.savedWorkView.gone()
        } else {
            binding.savedWorkView.visible()
        }
    }

    fun trackSelectedDate(date: DateTimeUiModel, category: TravelPassType) {
        EventDispatcher.onStatusSelectHomeTimeIntentSuccessfully(
            StatusSelectHomeTimeIntentSuccessfully(date.isoDate, category)
        )
    }

    /** Keeps the picked date and category for the next search and shows the date on the button. */
    fun applySelectedDate(date: DateTimeUiModel, category: TripCategoryType) {
        selectedDate = date
        tripCategory = category
        binding.timeIntentButton.text = date.formatted
    }

    fun updateTimeIntentButton(isEnabled: Boolean) {
        if (isEnabled) binding.timeIntentButton.visible() else binding.timeIntentButton.gone()
    }

    fun setHasActiveBooking(value: Boolean) {
        hasActiveBooking = value
    }

    fun setHasPendingLocation(value: Boolean) {
        hasPendingLocation = value
    }

    fun setMapReady(value: Boolean) {
        mapReady = value
    }

    fun setMapEnabled(value: Boolean) {
        mapEnabled = value
    }

    fun setLocationEnabled(value: Boolean) {
        locationEnabled = value
    }
}
