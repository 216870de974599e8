/*
 * Hosts the older booking landing screen. It merges its intents into one stream for the view model
 * and renders each section of BookingLandingViewState through small handler objects that are given
 * this activity. The handlers read and write the screen state kept here through its setters.
 * Intents come from PublishSubjects fed by taps, the location callback, the push token and the
 * handlers, and the stream opens with the feature-flag and unrated-booking requests. Location
 * drives the saved places, nearby stations and map, and the city bounds stand in when no location
 * is known.
 */
package io.galvito.customer.features.booking.landing

import android.content.Context
import android.content.Intent
import app.analytics.EventInfo
import app.analytics2.UserMetaDataImpl
import app.ext.getScreenHeight
import app.ext.getScreenWidth
import app.geo.LatLngPoint
import app.map.MapController
import app.resources.R
import app.ui.model.BoundsUiModel
import app.ui.model.NearbyStationsUiModel
import app.ui.model.SelectedCountryInfoUiModel
import app.ui.model.UserInfoUiModel
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.FirebaseMessaging
import io.galvito.customer.common.maps.MapFragment
import java.util.Locale
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.AllLinesAdapter
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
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

    /**
     * Set in onCreate before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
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

    /**
     * Built on first use rather than during construction.
     */
    private val locationManager by lazy { LocationManager(this) }

    private val userInfoRelay = PublishSubject.create<BookingLandingIntent.GetUserInfo>()
    private val refreshSavedPlaces = PublishSubject.create<BookingLandingIntent.RefreshSavedPlacesIntent>()
    /**
     * Public, unlike the two relays above, so code outside this class can push these intents;
     * every push reaches the view model through intents.
     */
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

    /**
     * Readable anywhere but written only by applySelectedDate; null until a date is picked.
     */
    var selectedDate: DateTimeUiModel? = null
        private set
    /**
     * Starts as REGULAR; applySelectedDate and applyTripCategory are its only writers.
     */
    var tripCategory: TripCategoryType = TripCategoryType.REGULAR
        private set

    override fun getLayoutResId(): Int = -1

    /**
     * Hands the base class the injected instance instead of building a new one.
     */
    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the insets listener set below receives the
        // insets instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityBookingLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(this, true, this))
        setupLandingParts()
        // PublishSubject keeps nothing for late subscribers, so intents pushed before this
        // subscription are dropped. Subscribing sends the two startWith intents at once, and each
        // intent passes through events on its way.
        intents().doOnNext(events).asReceiverAlias.subscribe()
    }

    /**
     * The two startWith intents go out first on every subscription, ahead of anything the relays
     * emit.
     */
    override fun intents(): Observable<out Named> = Observable.mergeArray(
        userInfoRelay,
        refreshSavedPlaces,
        currentBooking,
        getWallet,
        landingIntents()
    ).startWith(
        listOf(BookingLandingIntent.GetFeatureFlagsIntent, BookingLandingIntent.CheckUnratedBooking)
    )

    /**
     * Casts without a check, so any other ViewState2 throws ClassCastException. Each section gets
     * only the callbacks listed: for example, a failed unratedBooking or refreshSavedPlaces has no
     * failure handler here and shows nothing.
     */
    override fun render(viewState: ViewState2) {
        val state = viewState as BookingLandingViewState
        val screen = this
        state.featureFlagsViewState.consume { it.onSuccess(UserDataHandler(screen)) }
        state.userInfo.consume {
            it.onSuccess(ViewStateRenderer(screen))
            it.onFailure(ErrorMessage(screen))
        }
        state.cityConfigurations.consume {
            it.onSuccess(StateHandler(screen))
            it.onFailure(ErrorHandler(screen))
        }
        state.currentBooking.consume {
            it.onSuccess(ActiveRideHandler(screen))
            it.onFailure(ErrorMessage(screen))
        }
        state.unratedBooking.consume { it.onSuccess(LatestRideHandler(screen)) }
        state.allLines.consume {
            it.onLoading(ShimmerToggle(screen))
            it.onSuccess(LinesUpdate(screen))
            it.onFailure(ErrorMessage(screen))
        }
        state.walletDetails.consume {
            it.onSuccess(NavigationRefresher(screen))
            it.onFailure(NoOpStringHandler)
        }
        state.refreshSavedPlaces.consume { it.onSuccess(PayloadForwarder(screen)) }
        state.updateSelectedDateViewState.consume { it.onSuccess(SelectedDateHandler(screen)) }
        renderLandingParts(state)
    }

    /**
     * Gives other code the private relay so it can push GetUserInfo.
     */
    fun getUserInfoRelay(): PublishSubject<BookingLandingIntent.GetUserInfo> = userInfoRelay

    /**
     * Asks for the device location; the saved places are refreshed with it, or with null when no
     * location could be had. A failure the user can resolve opens the system prompt.
     */
    fun loadCurrentLocation() {
        // userCurrentLocation is set before onLocationFound runs, so getUserCurrentLocation
        // already returns the new value by then. A null result also clears it, which sends
        // getUserCurrentLocation back to the city-centre fallback.
        locationManager.requestLocation({ location ->
            userCurrentLocation = location
            onLocationFound(location)
            refreshSavedPlaces.onNext(BookingLandingIntent.RefreshSavedPlacesIntent(location))
        }, { locationResult ->
            if (!locationPromptShown) LaunchActivityAction(locationResult, this).invoke()
        })
    }

    /**
     * The flag starts false and only this setter changes it, so the prompt can open until a caller
     * sets it.
     */
    fun setLocationPromptShown(shown: Boolean) {
        locationPromptShown = shown
    }

    /** A tap on the active ride opens the details of [bookingId]. */
    fun showActiveRide(bookingId: String) {
        // Only wires the tap; refreshActiveRideView makes the view visible. A later call replaces
        // this listener, so the last booking id wins.
        binding.activeRideView.setOnClickListener {
            BookingDetailsActivity.open(this, bookingId, BookingSourceScreen.LANDING_PAGE)
        }
    }

    fun refreshActiveRideView() {
        binding.activeRideView.visible()
        // Raises the view above its siblings in the same parent so it is drawn over them.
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
        // Each view is decided on its own: HIDE_HOME hides home and shows work, HIDE_BOTH hides
        // both, and any other value shows both.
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
        // Reports the picked date in its iso form with the travel pass type; the screen is updated
        // separately by applySelectedDate.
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
        // Uses gone rather than invisible, so the button gives up its space in the layout.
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

    // The city, lines, explore, map and date parts that StateHandler and the handlers beside it
    // drive.
    private var cityBounds: BoundsUiModel? = null
    /**
     * Starts false, so drawMarkersForMap leaves the camera alone until this is set.
     */
    private var shouldCenterMap = false
    private var aggregatedRides = false
    /**
     * null means no location result yet; true after a null location and false after a real one, as
     * set by onLocationFound.
     */
    private var locationUnavailable: Boolean? = null

    /** The picked travel date, sent by DateSelectionListener. */
    val updateSelectedDate: PublishSubject<BookingLandingIntent.UpdateSelectedDateIntent> = PublishSubject.create()
    private val landingIntents = PublishSubject.create<BookingLandingIntent>()

    /** The lines of the rider's city; a tap opens the line's pickup stations. */
    val linesAdapter = AllLinesAdapter(clickListener = { lineId, _ -> AllLinesPickupActivity.start(this, lineId) })

    /**
     * Looked up on each read. The cast throws if R.id.landingMap holds no MapFragment, for example
     * before setContentView.
     */
    val mapFragment: MapFragment
        get() = supportFragmentManager.findFragmentById(R.id.landingMap) as MapFragment

    /** The intents of the lines, date, map and push parts, merged into [intents]. */
    internal fun landingIntents(): Observable<Named> = Observable.merge(landingIntents, updateSelectedDate)

    internal fun setupLandingParts() {
        // A horizontal list that is not reversed, so lines scroll sideways in adapter order.
        binding.allLinesView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.allLinesView.adapter = linesAdapter
        // The tap only asks for the date range; the picker opens when
        // prepareDateSelectionViewState comes back through renderLandingParts.
        binding.timeIntentButton.setOnClickListener { landingIntents.onNext(BookingLandingIntent.PrepareDateSelectionIntent) }
        // The token arrives later through the task. A null token sends nothing, and nothing here
        // asks again.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            token?.let { landingIntents.onNext(BookingLandingIntent.RegisterPushNotificationTokenIntent(it)) }
        }
    }

    /** Renders the nearby stations and the date picker's range (a state is consumed once per render, so the city and lines handlers sit in [render]). */
    internal fun renderLandingParts(state: BookingLandingViewState) {
        val screen = this
        state.nearbyStations.consume { it.onSuccess(MapLocationHandler(screen)) }
        state.prepareDateSelectionViewState.consume { it.onSuccess(DateTimePickerLauncher(screen)) }
    }

    /** A location arrived: explore and the map follow it, and the stations around it are asked for. */
    internal fun onLocationFound(location: LocationUiModel?) {
        // Set before the null check, so a null location still records that no location is
        // available. For example, null gives true and stops here, while a real location gives
        // false and goes on to explore and the stations request.
        locationUnavailable = location == null
        location ?: return
        binding.exploreView.updateCurrentLocation(location)
        landingIntents.onNext(BookingLandingIntent.GetNearbyStationsIntent(location))
    }

    fun setCityBounds(bounds: BoundsUiModel) {
        cityBounds = bounds
    }

    /**
     * Throws NullPointerException if setCityBounds has not run yet.
     */
    fun getCityBounds(): BoundsUiModel = cityBounds!!

    fun setShouldCenterMap(value: Boolean) {
        shouldCenterMap = value
    }

    fun setAggregatedRides(value: Boolean) {
        aggregatedRides = value
    }

    fun isAggregatedRides(): Boolean = aggregatedRides

    fun isMapReady(): Boolean = mapReady

    fun applyTripCategory(category: TripCategoryType) {
        tripCategory = category
    }

    fun getLocationUnavailable(): Boolean? = locationUnavailable

    /** Without the rider's location, the map shows the whole city. */
    fun updateCityBounds(bounds: BoundsUiModel) {
        // The bounds are applied only once the map is ready, through OnMapReady.
        mapFragment.whenMapReady(OnMapReady(bounds))
    }

    fun loadAllLines(cityId: String) {
        landingIntents.onNext(BookingLandingIntent.GetAllLines(cityId))
    }

    /**
     * Takes a dimension resource id and returns its size in whole pixels for this screen's
     * density.
     */
    fun dimensionToPixels(dimension: Int): Int = resources.getDimensionPixelSize(dimension)

    /** The rider's location, or the middle of the city until one arrives. */
    fun getUserCurrentLocation(): LocationUiModel = userCurrentLocation ?: cityBounds!!.let {
        LocationUiModel((it.northeast.lat + it.southwest.lat) / 2, (it.northeast.lng + it.southwest.lng) / 2)
    }

    /** Opened from the private bus explore link: explore opens expanded. */
    fun isExploreViewCalled(): Boolean = intent.getBooleanExtra(EXTRA_EXPLORE, false)

    /** Draws the stations around [center] and their commute rings; the camera centres on it when the city asks. */
    fun drawMarkersForMap(map: MapController, stations: NearbyStationsUiModel, center: LatLng) {
        // Clears first so that stations from an earlier draw do not stay on the map; the drawer
        // then adds the new markers and rings.
        map.clear()
        CommuteMarkersDrawer(stations, center, this)(map)
        // The camera moves only after setShouldCenterMap(true); otherwise the view stays where it
        // was.
        if (shouldCenterMap) map.moveCamera(LatLngPoint(center.latitude, center.longitude))
    }

    /** The user as the session reporter keeps it. */
    fun buildUserInfoRequest(userInfo: UserInfoUiModel, country: SelectedCountryInfoUiModel): EventInfo {
        val format = "yyyy-MM-dd'T'HH:mm:ss'Z"
        // Rebuilds a date from its local and raw values with the format above, so every date
        // reaches the reporter in one pattern.
        fun DateTimeUiModel.iso() = DateTimeUiModel(localDate, rawDate, formatter = format).formatted
        // Arguments follow the order UserMetaDataImpl takes them. The phone number is passed as
        // text, the optional dates and corporate id stay null when missing, and the last flag is
        // true whenever a corporate profile exists.
        return UserMetaDataImpl(
            userInfo.id, getServicesProvider(), Locale.getDefault().language, getScreenWidth(), getScreenHeight(),
            userInfo.name, userInfo.phoneNumber.toString(), userInfo.email, country.id, userInfo.city.name,
            userInfo.city.id, userInfo.corporateProfile?.corporate?.id, userInfo.joinDate.iso(),
            userInfo.firstBookingDate?.iso(), userInfo.lastBookingDate?.iso(), userInfo.bookingsCount,
            userInfo.wallet.rawAmount, userInfo.hasCreditCard, userInfo.userFeatureFlags.packageFeatures.enabled,
            userInfo.corporateProfile != null
        )
    }
}

/** The extra that marks a landing opened from the private bus explore link. */
const val EXTRA_EXPLORE = "EXPLORE_DEEPLINK"
