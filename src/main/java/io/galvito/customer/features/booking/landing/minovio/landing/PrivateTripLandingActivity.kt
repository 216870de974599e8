/*
 * Shows a private-trip landing screen. The companion `launch` packs the caller's data into intent
 * extras, and `readIntentExtras` reads some of them back by the same string keys, so each key must
 * stay identical in both places. `onCreate` mirrors the header image for right-to-left locales. A
 * tap on the icon button opens `AutoCompleteActivity` for a travel-suggestion search focused on
 * dropoff. The screen sends no intents, and `render` rejects every view state. Back closes the
 * screen and, for private-bus sources, also starts the home screen as a new root.
 */
package io.galvito.customer.features.booking.landing.minovio.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.autocomplete.processor.PickupDropoffType
import app.ext.setFullscreenLayout
import app.home.navigation.RootLaunchBuilder
import app.intents.IntentHandler
import app.intents.ViewState
import app.logging.LogManager
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.ui.binding.ScrollDetailsBinding
import app.ui.model.BoundsUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.TravelSuggestionUiModel
import io.galvito.customer.R
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.TripCategory
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity.Companion.SearchType
import java.util.Locale
import javax.inject.Inject
import app.state.Named
import app.state.ViewState2
import io.reactivex.Observable

class PrivateTripLandingActivity : PrivateTripLandingActivityBase() {

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * Nullable fields filled only by `readIntentExtras`; each stays null when the caller leaves
     * the matching `launch` argument at its null default.
     */
    private var cityBounds: BoundsUiModel? = null
    private var selectedDropoffStation: NamedLocationUiModel? = null
    private var travelSuggestion: TravelSuggestionUiModel? = null
    private var currentLocation: LocationUiModel? = null
    private var homeAndWorkVisibility: HomeWorkVisibility? = null

    /**
     * Assigned in `onCreate`; reading it earlier, as `onBackPressed` does with `source`, would
     * throw `UninitializedPropertyAccessException`.
     */
    private lateinit var source: ScreenAutoCompleteEvent.AutoCompleteSource
    private lateinit var searchType: SearchType


    override fun createBinding() = ScrollDetailsBinding.inflate(layoutInflater)

    /**
     * Casts the base class's binding to the type that `createBinding` inflates.
     */
    private val screen get() = binding as ScrollDetailsBinding

    /**
     * Empty stream, so the view model receives no user intents from this screen.
     */
    override fun intents(): Observable<out Named> = Observable.empty()

    override fun shouldPadTop(): Boolean = false

    /**
     * `SOURCE` and `SEARCH_TYPE` use hard casts to non-null types, so a missing extra throws here;
     * `launch` makes both required for that reason.
     */
    private fun readIntentExtras() {
        travelSuggestion = intent?.extras?.getParcelable("TRAVEL_SUGGESTION_MODEL_EXTRA")
        cityBounds = intent?.extras?.getParcelable("CITY_BOUNDS")
        selectedDropoffStation = intent?.extras?.getParcelable("SELECTED_DROPOFF_StATION")
        source = intent?.getSerializableExtra("SOURCE") as ScreenAutoCompleteEvent.AutoCompleteSource
        searchType = intent?.getSerializableExtra("SEARCH_TYPE") as SearchType
        // Read with `get` and a nullable cast, so an absent key yields null rather than an error.
        currentLocation = intent?.extras?.get("CURRENT_LOCATION") as LocationUiModel?
        homeAndWorkVisibility = intent?.extras?.getParcelable<Parcelable>("HOME_AND_WORK_VISIBILITY") as HomeWorkVisibility?
    }

    companion object {
        fun launch(
            context: Context,
            cityBounds: BoundsUiModel? = null,
            selectedDropoffStation: NamedLocationUiModel? = null,
            currentLocation: LocationUiModel? = null,
            homeAndWorkVisibility: HomeWorkVisibility? = null,
            source: ScreenAutoCompleteEvent.AutoCompleteSource,
            tripCategory: TripCategory? = null,
            searchType: SearchType,
            travelSuggestion: TravelSuggestionUiModel? = null,
            useLastKnownLocation: Boolean = true,
            dropOffSelectedPlace: AutoCompleteUiModel? = null,
            selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel? = null,
            initiallyFocusedField: PickupDropoffType? = null,
            preSelectedDate: DateTimeUiModel? = null,
            preSelectedTime: DateTimeUiModel? = null,
            isFromPrivateRideFromHome: Boolean? = false
        ) {
            // Each `putExtra` overload is picked from the argument's static type, which is why
            // some values are cast to `Parcelable` first.
            with(Intent(context, PrivateTripLandingActivity::class.java)) {
                // `as? Parcelable` stores null when the value is not `Parcelable`, so the reader
                // then gets null too.
                putExtra("HOME_AND_WORK_VISIBILITY", homeAndWorkVisibility as? Parcelable)
                putExtra("CITY_BOUNDS", cityBounds)
                putExtra("SELECTED_DROPOFF_StATION", selectedDropoffStation)
                putExtra("SOURCE", source)
                putExtra("SERVICE_LAUNCHER_CATEGORY", tripCategory)
                putExtra("SEARCH_TYPE", searchType)
                putExtra("TRAVEL_SUGGESTION_MODEL_EXTRA", travelSuggestion)
                putExtra("CURRENT_LOCATION", currentLocation)
                putExtra("USE_LAST_KNOWN_LOCATION_KEY", useLastKnownLocation)
                putExtra("DROP_OFF_SELECTED_PLACE_KEY", dropOffSelectedPlace)
                putExtra("SELECTED_PLACE_SUGGESTION_INFO_KEY", selectedPlaceSuggestionInfo)
                putExtra("INITIALLY_FOCUSED_FIELD_KEY", initiallyFocusedField as? Parcelable)
                putExtra("PRE_SELECTED_DATE", preSelectedDate)
                putExtra("PRE_SELECTED_TIME", preSelectedTime)
                putExtra("IS_FROM_PRIVATE_RIDE_FROM_HOME", isFromPrivateRideFromHome)
                context.startActivity(this)
            }
        }
    }

    /**
     * Uses the `IntentHandler` object itself as the view model.
     */
    override fun createViewModel() = IntentHandler

    /**
     * Any state that reaches here goes to `handleViewState`, which throws unconditionally.
     */
    override fun render(viewState: ViewState2) = handleViewState(viewState as ViewState)

    fun handleViewState(viewState: ViewState) {
        throw IllegalStateException("No ViewState expected!")
    }

    override fun onBackPressed() {
        // The superclass call runs first and closes this screen; the home screen is started
        // afterwards.
        super.onBackPressed()
        LogManager.log("source11111::::$source")
        // Opened from a private bus entry point: go back to the home screen
        when (source) {
            // Both private-bus sources replace the task with home; every other source just returns
            // to the previous screen.
            ScreenAutoCompleteEvent.AutoCompleteSource.PRIVATE_BUS_DEEPLINK, ScreenAutoCompleteEvent.AutoCompleteSource.PRIVATE_BUS -> openAfterLogin()
            else -> {
            }
        }
    }

    private fun openAfterLogin() {
        // Starts home as a new root, tagged with the `LOGGED_IN` landing source.
        homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN).withContext(this).startNewRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = screen.imageView
        imageView.setFullscreenLayout()
        // Must run before any back press, because `onBackPressed` reads the lateinit `source`.
        readIntentExtras()
        // For example, an Arabic default locale returns `LAYOUT_DIRECTION_RTL`, and the image is
        // flipped 180 degrees about its vertical axis. An explicit 0 restores the normal
        // orientation otherwise.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            screen.imageView.rotationY = 180f
        } else {
            screen.imageView.rotationY = 0f
        }

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        // Passes the stored bounds, location, suggestion and visibility. It uses a fixed search
        // type and source, not the ones that arrived in the extras.
        screen.iconButton.setOnClickListener {

            AutoCompleteActivity.start(
                context = this,
                searchType = SearchType.TRAVEL_SUGGESTION,
                isFromPrivateRideFromHome = true,
                useLastKnownLocation = true,
                source = ScreenAutoCompleteEvent.AutoCompleteSource.TRAVEL_HOME_LANDING,
                travelSuggestion = travelSuggestion,
                bounds = cityBounds,
                currentLocation = currentLocation,
                homeAndWorkVisibility = homeAndWorkVisibility,
                initiallyFocusedField = PickupDropoffType.DROPOFF
            )
        }
    }
}
