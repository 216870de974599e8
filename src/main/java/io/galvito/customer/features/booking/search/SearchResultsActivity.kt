/*
 * Shows trip search results between a pick-up and a drop-off place for one chosen day and,
 * optionally, one hour slot, in an intent/render loop with SearchTripsViewModel. onCreate reads
 * the launch extras and pushes a feature-flag intent. Day picks (onEvent), hour-slot picks
 * (onServiceEvent), scrolling to the list end, subscribing and ride-time requests become
 * SearchTripsIntent values on PublishSubjects that intents() merges for the view model. render
 * splits each SearchTripsViewState into five parts and passes each to helper handlers built on
 * this activity, which call back into the public methods here. The selected day, time, time range
 * and pagination token are shared state: each new selection resets them and then asks for a fresh
 * first page. Analytics events go out through EventDispatcher, with the final results summary sent
 * from onStop.
 */
package io.galvito.customer.features.booking.search

import app.ext.addScrollListener
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.gone
import app.ext.visible
import app.ext.observeEndlessPages as scrollEvents
import app.ext.toArabicDigits
import app.ui.model.SearchTripsResponseUiModel
import app.ui.model.ServiceCategoryType
import app.ui.model.DateTimeUiModel
import app.ui.model.TravelMode
import app.ui.model.TripCategoriesFeatureFlagUiModel
import app.ui.model.HeaderUiModel
import app.ui.model.TripCategoryType
import app.ui.model.TripDayUiModel
import app.ui.model.ApiExperimentVariant
import app.ui.model.RequestLineUiModel
import app.ui.model.RequestType
import app.ui.model.TripDemand
import app.ui.model.Trip
import app.ui.model.TripUiUtils as TripListItemUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SearchRadiusExperimentUiModel
import app.ui.model.BookingMethod
import app.ui.model.isPresent
import app.injection2.ScanToBookDialog
import app.injection2.ServiceInjector
import app.injection2.ListInjector
import app.injection2.TripListAdapter
import app.injection2.TimeSelectorsFragment
import app.injection2.TimePickerBottomSheet
import app.injection2.TripDaysFragment
import app.ui.binding.FeedbackBinding
import androidx.viewbinding.ViewBinding
import app.place.SelectedPlaceUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.trips.search.SearchTripsViewState
import searchtrips.SearchTripsViewModel
import app.trips.search.GetFeatureFlagsViewState
import app.trips.search.GetTripsFirstPageByDateViewState
import app.trips.search.PaginateTripsByDateViewState
import app.trips.search.RequestTripViewState
import app.trips.search.TripsResult
import app.state.ViewState2
import app.dialog.multiaction.FullScreenFeedBackViewEntity
import app.dispatch.EventDispatcher
import app.analytics.events.ScreenSearchResultsEvent
import app.analytics.events.ActionSelectTime
import app.analytics.events.ActionSelectTripResultEvent
import app.analytics.events.ActionTimeSelectorAppear
import app.analytics.events.ActionEndSearchResults
import app.analytics.events.ActionChangeDay
import app.analytics.events.SelectedTimeWindowUnavailableStatus
import app.analytics.events.SeatClass
import app.analytics.events.PricingType
import app.analytics.events.ExperimentVariant
import app.analytics.events.SearchCategory
import app.analytics.events.SearchScope
import app.pricing.PriceFormatter
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import biometric.DateFormatter
import biometric.EndlessScrollListener
import customer.R
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.customer.features.booking.onspot.CameraPermissionsActivity
import io.galvito.customer.features.booking.onspot.buscode.scan.ScanBusCodeActivity
import io.galvito.presentation.features.booking.search.SearchTripsIntent
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import kotlin.math.max

/**
 * Receives day callbacks (onEvent, onItems), hour-slot callbacks (onServiceEvent) and the
 * scan-to-book choice, and turns them into search intents or analytics events.
 */
class SearchResultsActivity : SearchResultsBaseActivity(), ListInjector, ScanToBookDialog.OnScanToBookListener, ServiceInjector {
    /**
     * Base-class hook that puts up the empty state before any results exist.
     */
    override fun onReady() {
        showEmptyState()
    }
    lateinit var pickUpLocation: SelectedPlaceUiModel
    lateinit var dropOffLocation: SelectedPlaceUiModel

    /**
     * Running count of dynamic trips at each index of the trip list; null until updateTripCounts
     * first runs, and read only by trackTripsResults.
     */
    private var dynamicTripCounts: MutableList<Int>? = null

    /**
     * Same running count for fixed trips, built in the same pass so both lists always have equal
     * length.
     */
    private var fixedTripCounts: MutableList<Int>? = null

    /**
     * Stays -1 until a day is chosen, so trackTripsResults, which adds one, reports 0 for a screen
     * closed before any day selection.
     */
    private var selectedDayPosition: Int = -1
    /**
     * Endless-scroll listener taken from the pagination stream in intents();
     * refreshTripsDecoration hands it back to the list whenever the selection changes.
     */
    private var itemDecoration: EndlessScrollListener? = null
    private var selectedDay: TripDayUiModel? = null
    /**
     * Starts as the launch extra, is replaced when an hour slot is picked and cleared by
     * clearSelectedTimes; both first-page and pagination intents carry it.
     */
    var preSelectedTime: DateTimeUiModel? = null
    /**
     * End of the chosen hour slot, built by buildTimeRange; only the first-page intent carries it.
     */
    private var selectedTimeRange: DateTimeUiModel? = null
    /**
     * While null the scroll stream in intents() emits nothing, so no next page is asked for;
     * refreshTripsDecoration sets it back to null on each new selection.
     */
    var paginationToken: String? = null

    private val subscribeTripRelay = PublishSubject.create<SearchTripsIntent.SubscribeTripIntent>()
    private val requestTripRelay = PublishSubject.create<SearchTripsIntent.RequestTripIntent>()
    /**
     * Set by onItems; the disclaimer checks in the initial onEvent read it, so onItems must run
     * first or the lateinit read throws.
     */
    lateinit var tripDays: List<TripDayUiModel>
    /**
     * Handed to the base class by createViewModel, so it must be assigned before the base class
     * asks for it.
     */
    lateinit var viewModel: SearchTripsViewModel
    lateinit var currencyFormatter: PriceFormatter
    lateinit var serviceCategoryTypeUiEnumMapper: ServiceTypeLabelProvider
    lateinit var qualityTagUiMapper: VehicleTypeLabels
    lateinit var dateTimeFormatter: DateFormatter
    var preSelectedDate: DateTimeUiModel? = null
    var searchId: String? = null
    /**
     * Built on the first updateTrips call; markLineRequested and setLoading check isInitialized
     * because they can run before that.
     */
    internal lateinit var tripsAdapter: TripListAdapter
    private var selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? = null

    /**
     * Furthest last fully visible list position reached; it only grows, and trackTripsResults uses
     * it as an index into the running counts.
     */
    var lastVisiblePosition: Int = 0
    /**
     * One-based page number holding the first dynamic trip, or null when the loaded list has none.
     */
    private var firstDynamicPage: Int? = null
    /**
     * Becomes true in updateTripCounts; until then onStop sends no results summary.
     */
    private var tripsLoaded: Boolean = false
    /**
     * Read on first use; null when the extra was not supplied.
     */
    private val userCurrentLocation by lazy {
        intent.extras?.getParcelable<LocationUiModel?>("USER_CURRENT_LOCATION_KEY")
    }
    /**
     * Read when the adapter is built and in openConfirmBooking for fixed trips.
     */
    var fixedTripsEnabled: Boolean = false
    /**
     * Read when the adapter is built and in openConfirmBooking for dynamic trips.
     */
    var dynamicTripsEnabled: Boolean = false
    /**
     * Null when the extra is absent or not a SearchResultsSource, because readIntentExtras uses a
     * safe cast.
     */
    private var sourceExtra: ScreenSearchResultsEvent.SearchResultsSource? = null


    private val featureFlagsRelay = PublishSubject.create<SearchTripsIntent.GetFeatureFlagsIntent>()
    private val tripsFirstPageRelay = PublishSubject.create<SearchTripsIntent.SearchTripsByDateIntent.GetTripsFirstPageByDateIntent>()
    /**
     * Starts disabled with no options; every search intent carries it, and setupTripsAdapter reads
     * it for the footer and badge switches.
     */
    var searchFilters: TripCategoriesFeatureFlagUiModel = TripCategoriesFeatureFlagUiModel(
            enabled = false,
            options = null
    )
    var drivingAsWalkingEnabled = false
    /**
     * Defaults to CONTROL and goes to the adapter as statusMapper.
     */
    var pricingExperiment: ApiExperimentVariant = ApiExperimentVariant.CONTROL
    /**
     * Guards showTimeSelectors and hideTimeSelectors so each change happens once, and stops
     * setLoading from shimmering the header skeleton while the selectors are shown.
     */
    private var timeSelectorsVisible = false
    /**
     * Which disclaimer currently fills the title bar; hideDisclaimerFor compares against it.
     */
    private var disclaimerBarOwner: DisclaimerOwner? = null
    var showPriceBreakdown: Boolean = false
    /**
     * Direction of the last vertical scroll, updated in onScrolled and passed to scrollToTrip.
     */
    private var scrollDirection: ScrollDirection = ScrollDirection.DOWN

    enum class ScrollDirection {
        UP
        , DOWN
    }

    /**
     * ANY is only used as a wildcard when hiding; showDisclaimer is given one of the other two.
     */
    enum class DisclaimerOwner {
        PRE_SELECTED_DATE_NOT_FOUND
        , EARLY_BIRDS_DEEP_LINKS_DISCLAIMER_MSG
        , ANY
    }

    /**
     * Both launch paths build their intent through buildIntent, so the extras and their checks are
     * the same either way.
     */
    companion object Launcher {
        /**
         * Runs at most once, on back, and is then set to null.
         */
        private var resultCallback: (() -> Unit)? = null

        fun start(context: Context, pickUpPoint: SelectedPlaceUiModel, dropOffPoint: SelectedPlaceUiModel, preSelectedDate: DateTimeUiModel? = null, preSelectedTime: DateTimeUiModel? = null, selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?, userCurrentLocation: LocationUiModel?, sourceExtra: ScreenSearchResultsEvent.SearchResultsSource?, onResult: (() -> Unit)? = null) {
            // The callback is held in the companion, so it outlives this activity and is replaced
            // by each later start(). startForResult clears it, so a callback from an earlier
            // start() does not fire on back.
            resultCallback = onResult
            context.startActivity(buildIntent(context, pickUpPoint, dropOffPoint, preSelectedDate, preSelectedTime, selectedPlaceInfo, userCurrentLocation, sourceExtra))
        }

        /**
         * The caller gets RESULT_OK, which onBackPressed sets before the activity finishes.
         */
        fun startForResult(activity: Activity, pickUpPoint: SelectedPlaceUiModel, dropOffPoint: SelectedPlaceUiModel, preSelectedDate: DateTimeUiModel?, preSelectedTime: DateTimeUiModel?, selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?, userCurrentLocation: LocationUiModel?, requestCode: Int, sourceExtra: ScreenSearchResultsEvent.SearchResultsSource?) {
            resultCallback = null
            activity.startActivityForResult(buildIntent(activity, pickUpPoint, dropOffPoint, preSelectedDate, preSelectedTime, selectedPlaceInfo, userCurrentLocation, sourceExtra), requestCode)
        }

        private fun buildIntent(context: Context, pickUpPoint: SelectedPlaceUiModel, dropOffPoint: SelectedPlaceUiModel, preSelectedDate: DateTimeUiModel?, preSelectedTime: DateTimeUiModel?, selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?, userCurrentLocation: LocationUiModel?, sourceExtra: ScreenSearchResultsEvent.SearchResultsSource?): Intent {
            // error() throws IllegalStateException, so a time passed without a date stops the
            // launch before any activity starts.
            if (preSelectedTime != null && preSelectedDate == null) {
                error("Pre selected date must be provided with pre selected time")
            }
            // These keys must match the ones read in readIntentExtras and in the
            // userCurrentLocation delegate.
            return Intent(context, SearchResultsActivity::class.java).apply {
                putExtra("PICK_UP_POINT", pickUpPoint)
                putExtra("DROP_OFF_POINT", dropOffPoint)
                putExtra("SELECTED_PLACE_INFO_EXTRA", selectedPlaceInfo)
                putExtra("PRE_SELECTED_DATE", preSelectedDate)
                putExtra("PRE_SELECTED_TIME", preSelectedTime)
                putExtra("SOURCE_EXTRA_KEY", sourceExtra)
                putExtra("USER_CURRENT_LOCATION_KEY", userCurrentLocation)
            }
        }
    }

    /**
     * The cast holds because createBinding always inflates FeedbackBinding.
     */
    val screen get() = binding as FeedbackBinding

    override fun createBinding(): ViewBinding {
        return FeedbackBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SearchTripsViewModel {
        return this.viewModel
    }

    /**
     * Extras are read before the feature-flag intent goes out, so the lateinit places and
     * pre-selected values are set before any later step reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screen.messageText.text = getString(R.string.search_results_empty_state_message)
        readIntentExtras()
        // A PublishSubject drops items sent while nothing is subscribed, so this emission reaches
        // the view model only if super.onCreate has already subscribed to intents().
        featureFlagsRelay.onNext(SearchTripsIntent.GetFeatureFlagsIntent)
        screen.imageView.setOnClickListener { onBackPressed() }

        applyWindowBackground()
    }

    /**
     * Sends the end-of-results event on every stop, including when the app goes to the background,
     * but only after a trip list has been counted.
     */
    override fun onStop() {
        if (tripsLoaded) trackTripsResults()
        super.onStop()
    }

    /**
     * The result is set before super finishes the activity; the launch callback runs after that
     * and is then cleared so it cannot fire twice.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        EventDispatcher.onBackFromResultsAction()
        super.onBackPressed()
        resultCallback?.invoke()
        resultCallback = null
    }

    /**
     * On the first, automatic day selection (isInit) the disclaimers are checked and the
     * pre-selected time is kept; a user change hides any disclaimer, is tracked, and clears the
     * time. In both cases the fragment gets the day's hour slots, the selectors hide until the
     * next downward scroll, and a new first page is requested.
     */
    override fun onEvent(day: TripDayUiModel, selectedDayPosition: Int, isInit: Boolean, dayViewsCount: Int) {
        if (isInit) {
            showEarlyBirdDisclaimer()
            showPreSelectedDateMissing()

        } else {
            hideDisclaimerFor(DisclaimerOwner.ANY)
            trackDaySelected(day.date, selectedDayPosition, dayViewsCount)
        }

        setSelectedDay(isInit, day, selectedDayPosition)
        getTripSelectionFragment()?.setTimeSelectors(day.timeSelectors)
        hideTimeSelectors()
        requestFirstPage()
    }

    /**
     * A selected slot narrows the search to that hour and a deselected one clears the time filter;
     * both refetch the first page before the action is tracked.
     */
    override fun onServiceEvent(time: DateTimeUiModel, selectedPosition: Int, isSelected: Boolean) {
        if (isSelected) {
            onTimeSelected(time)
        } else {
            resetSelection()
        }
        trackTimeSelection(time, selectedPosition, isSelected)
    }

    /**
     * Sends the day's raw date together with the current time converted to UTC, both as strings.
     */
    private fun trackDaySelected(day: DateTimeUiModel, selectedDayPosition: Int, dayViewsCount: Int) {
        EventDispatcher.onActionChangeDay(ActionChangeDay(dayViewsCount, selectedDayPosition, day.rawDate.toString(), DateTime.now().toDateTime(DateTimeZone.UTC).toString(), searchId))
    }

    /**
     * Only keeps the days; the initial position arrives later through onEvent.
     */
    override fun onItems(days: List<TripDayUiModel>, initialSelectedDayPosition: Int) {
        tripDays = days
    }

    /**
     * Scroll-to-end events become pagination intents only while a token exists. The map uses
     * non-null assertions on searchId and selectedDay, so both must be set before the list can
     * page.
     */
    override fun intents(): Observable<SearchTripsIntent> {
        return Observable.merge<SearchTripsIntent>(listOf(
                screen.footerBinding.list.scrollEvents().filter { paginationToken != null }.map { (scrollListener, _) ->
                    itemDecoration = scrollListener
                    SearchTripsIntent.SearchTripsByDateIntent.PaginateTripsByDateIntent(pickUpLocation, dropOffLocation, searchId!!, selectedDay!!.date, userCurrentLocation, searchFilters, preSelectedTime, paginationToken!!)
                },
                featureFlagsRelay,
                tripsFirstPageRelay,
                subscribeTripRelay,
                requestTripRelay
        )
        )
    }

    /**
     * The feedback button opens the time picker as a line request, and the trips container is
     * hidden behind the feedback view.
     */
    private fun showEmptyState() {
        screen.feedbackView.bind(createRequestRideFeedback {
            showTimePicker(requestType = RequestType.LINE)
        })
        screen.feedbackView.visible()
        screen.footerBinding.container.gone()
    }

    /**
     * Unlike showEmptyState, the picker asks for a time request and the trips container's
     * visibility is left as it is.
     */
    fun showRequestTimeFeedback() {
        screen.feedbackView.visible()
        screen.feedbackView.bind(createRequestRideFeedback {
            showTimePicker(requestType = RequestType.TIME)
        })
    }

    /**
     * The click handler is wrapped in TrackingCallback, so a tap goes through it before
     * onRequestRideClicked runs.
     */
    private fun createRequestRideFeedback(onRequestRideClicked: () -> Unit): FullScreenFeedBackViewEntity {
        return FullScreenFeedBackViewEntity(
                R.drawable.placeholder_icon_unused
                , getString(R.string.search_results_empty_state_mainTitle_label_title)
                , getString(R.string.search_results_empty_state_description_label_title)
                , getString(R.string.search_results_empty_state_request_ride_label_title)
        , TrackingCallback { onRequestRideClicked() })
    }

    /**
     * Any other ViewState2 type makes this cast throw ClassCastException.
     */
    override fun render(state: ViewState2) {
        renderViewState(state as SearchTripsViewState)
    }

    /**
     * The destructuring order is flags, first page, pagination, subscribe, then request, and every
     * render hands them to their handlers in that order.
     */
    fun renderViewState(viewState: SearchTripsViewState) {
        val (featureFlagsViewState, tripsFirstPageViewState, paginateTripsViewState, subscribeViewStateProxy, requestPropertyState) = viewState
        handleFeatureFlags(featureFlagsViewState)
        handleTripsFirstPage(tripsFirstPageViewState)
        handlePaginateTrips(paginateTripsViewState)
        subscribeViewStateProxy.consume {
            onSuccess(TripsAdapterUpdater(this@SearchResultsActivity))
        }
        handleTripsStateChange(requestPropertyState)
    }

    /**
     * Loading goes to LoadingLayoutToggler; success goes to TimeSelectionDialogHandler, which also
     * receives the whole view state; errors do nothing here.
     */
    private fun handleTripsStateChange(viewState: RequestTripViewState) {
        viewState.consume {
            onLoading(LoadingLayoutToggler(this@SearchResultsActivity))
            onSuccess(TimeSelectionDialogHandler(this@SearchResultsActivity, viewState))
            onError { }
        }
    }

    /**
     * ProgressBarToggler shows loading of later pages and ResultPayloadHandler takes the page
     * result.
     */
    private fun handlePaginateTrips(viewState: PaginateTripsByDateViewState) {
        viewState.consume {
            onLoading(ProgressBarToggler(this@SearchResultsActivity))
            onSuccess(ResultPayloadHandler(this@SearchResultsActivity))
            onError { }
        }
    }

    /**
     * Loading both starts the shimmer and passes to LoadingFlagHandler. Success stops the shimmer
     * before SearchPayloadHandler gets the result, which must be a TripsResult or the cast throws.
     * An error only stops the shimmer.
     */
    private fun handleTripsFirstPage(viewState: GetTripsFirstPageByDateViewState) {
        viewState.consume {
            onLoading { setLoading(true) }
            onLoading(LoadingFlagHandler(this@SearchResultsActivity))
            onSuccess { result ->
                setLoading(false)
                SearchPayloadHandler(this@SearchResultsActivity)(result as TripsResult)
            }
            onError { setLoading(false) }
        }
    }

    /**
     * Only success is handled; SearchStateApplier gets the feature-flag result.
     */
    private fun handleFeatureFlags(viewState: GetFeatureFlagsViewState) {
        viewState.consume {
            onSuccess(SearchStateApplier(this@SearchResultsActivity))
        }
    }

    /**
     * The picker opens at the request line's start time when there is one. The chosen hour and
     * minute go out with the selected day's local date, which is null before any day is chosen.
     * step is the request line's adapter position, or null from the empty state.
     */
    private fun showTimePicker(activeRequestLine: RequestLineUiModel? = null, step: Int? = null, requestType: RequestType) {
        TimePickerBottomSheet.create(
                title = getString(R.string.search_results_time_picker_header_label_title),
                initialTime = activeRequestLine?.startTime,
                listener = object : TimePickerBottomSheet.TimeSelectedListener {
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        requestTripRelay.onNext(SearchTripsIntent.RequestTripIntent(
                                requestType, pickUpLocation,
                                dropOffLocation, selectedDay?.date?.localDate,
                                hour,
                                minute,
                                step
                        ))
                    }
                }
        ).show(supportFragmentManager, "time_picker")
    }

    /**
     * Does nothing before the first result list has created the adapter.
     */
    fun markLineRequested(requestedLinePosition: Int?) {
        if (::tripsAdapter.isInitialized) {
            tripsAdapter.updateRequestLineAt(requestedLinePosition)
        }
    }

    /**
     * Shows only for the early-bird deep-link source, and only when the pre-selected date is one
     * of the loaded days; with no pre-selected date it returns at once.
     */
    private fun showEarlyBirdDisclaimer() {
        if (sourceExtra != ScreenSearchResultsEvent.SearchResultsSource.EARLY_BIRD_DEEPLINK) return

        val preSelectedDate = this.preSelectedDate ?: return
        if (tripDays.any { it.date.isSameDateAs(preSelectedDate) })
            showDisclaimer(
                    disclaimerMessage = getString(R.string.early_bird_disclaimer,
                            preSelectedDate.formatted.toArabicDigits()),
                    backgroundTintColor = R.color.brandColor,
                    textColor = R.color.white,
                    textSize = 15F,
                    disclaimerBarOwner = DisclaimerOwner.EARLY_BIRDS_DEEP_LINKS_DISCLAIMER_MSG
            )
    }

    /**
     * Runs when the pre-selected date is not among the loaded days. Because onEvent calls it
     * before requestFirstPage, clearing the times here makes that first search run with no hour
     * filter; it also sends a time-window status of (false, false).
     */
    private fun showPreSelectedDateMissing() {
        val preSelectedDate = this.preSelectedDate ?: return
        if (tripDays.any { it.date.isSameDateAs(preSelectedDate) }) return
        showDisclaimer(
                disclaimerMessage = getString(R.string.early_bird_day_not_found_disclaimer,
                        preSelectedDate.dayNameMonthName.toArabicDigits()),
                backgroundTintColor = R.color.green40,
                textColor = R.color.colorWarning,
                textSize = 12F,
                disclaimerBarOwner = DisclaimerOwner.PRE_SELECTED_DATE_NOT_FOUND
        )
        clearSelectedTimes()
        showSearchStatus()
    }


    /**
     * The bar is hidden when the given owner matches the current one or when ANY is passed.
     */
    private fun hideDisclaimerFor(disclaimerBarOwner: DisclaimerOwner) {
        if (disclaimerBarOwner == this.disclaimerBarOwner ||
                disclaimerBarOwner == DisclaimerOwner.ANY)
            setDisclaimerVisible(false)

    }

    private fun setDisclaimerVisible(visible: Boolean) {
        if (visible) screen.footerBinding.title.visible()
        else screen.footerBinding.title.gone()
    }

    /**
     * The owner is recorded before the bar is styled and shown; textSize is set through the
     * TextView float setter, which takes scaled-pixel units.
     */
    private fun showDisclaimer(disclaimerMessage: String, backgroundTintColor: Int, textColor: Int, textSize: Float, disclaimerBarOwner: DisclaimerOwner) {
        disclaimerBarOwner.also { this.disclaimerBarOwner = it }

        with(screen.footerBinding.title) {
            text = disclaimerMessage
            setBackgroundColor(ContextCompat.getColor(this@SearchResultsActivity, backgroundTintColor))
            setTextColor(ContextCompat.getColor(this@SearchResultsActivity, textColor))
            this.textSize = textSize
        }

        setDisclaimerVisible(true)
    }


    private fun applyWindowBackground() {
        screen.root.rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.windowBackground))
    }

    /**
     * Pick-up and drop-off are required: missing extras make the non-null assertion or the cast
     * throw. The date, time and place info may be null.
     */
    private fun readIntentExtras() {
        pickUpLocation = intent.extras!!["PICK_UP_POINT"] as SelectedPlaceUiModel
        dropOffLocation = intent.extras!!["DROP_OFF_POINT"] as SelectedPlaceUiModel
        preSelectedDate = intent.extras!!["PRE_SELECTED_DATE"] as DateTimeUiModel?
        preSelectedTime = intent.extras!!["PRE_SELECTED_TIME"] as DateTimeUiModel?
        selectedPlaceInfo = intent.extras!!.getParcelable("SELECTED_PLACE_INFO_EXTRA")
        sourceExtra = intent?.getSerializableExtra("SOURCE_EXTRA_KEY") as? ScreenSearchResultsEvent.SearchResultsSource
    }

    /**
     * Times are cleared only on user changes, so a launch-time preSelectedTime survives the first
     * automatic selection. The pagination token is always reset.
     */
    private fun setSelectedDay(isInitialSelection: Boolean, newDate: TripDayUiModel, newDatePosition: Int) {
        selectedDayPosition = newDatePosition
        selectedDay = newDate
        if (!isInitialSelection) clearSelectedTimes()
        refreshTripsDecoration()
    }

    /**
     * selectedDay must already be set; each caller runs setSelectedDay or follows a day selection
     * first.
     */
    private fun requestFirstPage() {
        tripsFirstPageRelay.onNext(SearchTripsIntent.SearchTripsByDateIntent.GetTripsFirstPageByDateIntent(
                pickUpLocation, dropOffLocation, searchId, selectedDay!!.date, userCurrentLocation, searchFilters,
                preSelectedTime, selectedTimeRange)
        )

    }

    /**
     * Expanding the app bar brings the selectors fully into view. For a 14:00 slot the range end
     * becomes 14:59:59, and the token reset means paging starts over.
     */
    private fun onTimeSelected(time: DateTimeUiModel) {
        screen.footerBinding.appBar.setExpanded(true)
        preSelectedTime = time
        selectedTimeRange = buildTimeRange(time)
        refreshTripsDecoration()
        requestFirstPage()
    }

    /**
     * Clears the hour filter and searches the whole day again.
     */
    private fun resetSelection() {
        clearSelectedTimes()
        refreshTripsDecoration()
        requestFirstPage()
    }


    /**
     * Replaces whatever is in the container with the days fragment, tagged by its class name.
     */
    fun showTripDateSheet(pickupLocation: SelectedPlaceUiModel, dropOffLocation: SelectedPlaceUiModel, tripDateUiModel: DateTimeUiModel?) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.container,
                        TripDaysFragment.create(pickupLocation, dropOffLocation, tripDateUiModel),
                        TripDaysFragment::class.java.simpleName)
                .commit()
    }

    /**
     * Also called from handleSelectedTimeResults; the appear event is tracked only on an actual
     * hidden-to-shown change.
     */
    fun showTimeSelectors() {
        if (timeSelectorsVisible) return
        timeSelectorsVisible = true
        screen.footerBinding.headerContainer.visible()
        trackTimeSelectorsShown()
    }

    private fun hideTimeSelectors() {
        if (!timeSelectorsVisible) return
        timeSelectorsVisible = false
        screen.footerBinding.headerContainer.gone()
    }

    private fun showPermissionDialog() {
        ScanToBookDialog.create().show(supportFragmentManager, ScanToBookDialog::class.java.simpleName)
    }

    /**
     * Without camera permission the permission screen opens first; with it, the bus-code scanner
     * opens directly.
     */
    override fun onScanToBook() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CameraPermissionsActivity.launch(this)
        } else {
            ScanBusCodeActivity.launch(this)
        }
    }

    /**
     * Runs once, from updateTrips. It creates the adapter with the current flags and formatters,
     * wires every click type to tracking, booking, subscribing or ride requests, then attaches the
     * scroll behaviour before setting the adapter.
     */
    private fun setupTripsAdapter() {
        tripsAdapter = TripListAdapter(
                startFormatter = pickUpLocation,
                endFormatter = dropOffLocation,
                showPrices = fixedTripsEnabled,
                showDiscount = dynamicTripsEnabled,
                currencyFormatter = currencyFormatter,
                qualityTagUiMapper = qualityTagUiMapper,
                tripLabelMapper = serviceCategoryTypeUiEnumMapper,
                showFooter = searchFilters.enabled,
                showBadge = searchFilters.options?.serviceTypeEnabled ?: false,
                statusMapper = pricingExperiment,
                showDivider = drivingAsWalkingEnabled,
                dateTimeFormatter = dateTimeFormatter,
                defaultTripClickListener = { trip, _, adapterPosition ->
                    when (trip) {
                        is Trip.FixedTrip -> {
                            // Fixed and dynamic trips are tracked and then opened for booking; any
                            // other trip type is ignored.
                            trackFixedTripShown(trip, adapterPosition)
                            openConfirmBooking(trip)

                        }
                        is Trip.DynamicTrip -> {
                            trackDynamicTripShown(trip, adapterPosition)
                            openConfirmBooking(trip)
                        }
                        else -> Unit
                    }
                },
                offeredTripClickListener = { _, _, _ ->
                    showPermissionDialog()
                },
                fixedTripClickListener = { trip, adapterPosition ->
                    subscribeTripRelay.onNext(SearchTripsIntent.SubscribeTripIntent(
                            trip
                            , searchId!!
                            , adapterPosition))
                },
                travelTripClickListener = { trip, adapterPosition ->
                    when (trip) {
                        is Trip.FixedTrip -> {
                            // A fixed trip is tracked when its booking methods are unknown (null)
                            // or include REGULAR; this listener only tracks and does not navigate.
                            if (trip.bookingMethods == null || trip.bookingMethods!!.contains(BookingMethod.REGULAR)) {
                                trackFixedTripShown(trip, adapterPosition)
                            }
                        }

                        is Trip.DynamicTrip -> trackDynamicTripShown(trip, adapterPosition)
                        else -> Unit
                    }
                },
                requestLineClickListener = { requestLine, adapterPosition ->
                    EventDispatcher.dispatchClickRequestRide()
                    showTimePicker(requestLine, adapterPosition, RequestType.TIME)
                }
        )

        // Tracks how far the user has read, hides any disclaimer and reveals the time selectors on
        // a downward scroll, and lines the selectors up with the first visible trip once scrolling
        // stops.
        screen.footerBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When no item is fully visible the position is -1, and max keeps the earlier
                // value.
                val position = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                lastVisiblePosition = max(position, lastVisiblePosition)
                if (dy > 0) {
                    scrollDirection = ScrollDirection.DOWN
                    hideDisclaimerFor(DisclaimerOwner.ANY)
                    showTimeSelectors()
                } else scrollDirection = ScrollDirection.UP
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs only after scrolling settles, so the selector is not moved on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) reportFirstVisibleTrip()
            }
        })
        screen.footerBinding.list.adapter = tripsAdapter
    }

    /**
     * Gives the captured endless-scroll listener back to the list and clears the token, so the
     * scroll stream stays silent until a token is set again.
     */
    private fun refreshTripsDecoration() {

        itemDecoration?.let { screen.footerBinding.list.addScrollListener(it) }
        paginationToken = null

    }

    /**
     * Converts the experiment flags into one screen-open event. The pricing when covers every
     * ApiExperimentVariant, the trip-card flag is always NEW_TRIP_CARD, and the deeplink date is
     * the pre-selected local date as a string, or null.
     */
    fun trackSearchOpened(pricingFlag: ApiExperimentVariant, showDrivingAsWalkingEnabled: Boolean, delayExperimentEnabled: Boolean, searchRadiusExperimentUiModel: SearchRadiusExperimentUiModel?) {
        val pricingType = when (pricingFlag) {
            ApiExperimentVariant.CONTROL -> ScreenSearchResultsEvent.LeanPeakAbTestingFlag.CONTROL
            ApiExperimentVariant.LEAN -> ScreenSearchResultsEvent.LeanPeakAbTestingFlag.LEAN
            ApiExperimentVariant.LEAN_AND_PEAK -> ScreenSearchResultsEvent.LeanPeakAbTestingFlag.LEAN_PEAK
        }
        val experimentVariant = ExperimentVariant.fromBoolean(showDrivingAsWalkingEnabled)
        val searchResultsSource = ScreenSearchResultsEvent.TripCardAbTestingFlag.NEW_TRIP_CARD
        val (searchRadius, searchAttempts) = toSearchRadius(searchRadiusExperimentUiModel)
        EventDispatcher.onScreenSearchResults(
                ScreenSearchResultsEvent(
                        leanPeakAbTestingFlag = pricingType
                        , tripCardAbTestingFlag = searchResultsSource
                        , showDrivingAsWalkingAbTestingFlag = experimentVariant
                        , delayExperimentEnabled = delayExperimentEnabled
                        , firstRadius = searchRadius
                        , secondRadius = searchAttempts
                        , source = sourceExtra
                        , deeplinkDate = preSelectedDate?.localDate?.toString()))
    }

    /**
     * A null model gives (null, null) and both radii present gives them as they are; if either
     * radius is missing, e.g. first 500 and second null, the result is (-1, -1).
     */
    private fun toSearchRadius(searchRadiusExperimentUiModel: SearchRadiusExperimentUiModel?): Pair<Int?, Int?> =
            when {
                searchRadiusExperimentUiModel == null -> Pair(null, null)
                searchRadiusExperimentUiModel.firstRadius != null && searchRadiusExperimentUiModel.secondRadius != null -> Pair(searchRadiusExperimentUiModel.firstRadius, searchRadiusExperimentUiModel.secondRadius)
                else -> Pair(-1, -1)
            }


    /**
     * resultOrder is one-based, so adapter position 0 is reported as 1. Trip date and pick-up time
     * both come from the estimated pick-up time, and searchId must be set or the assertion throws.
     */
    private fun trackDynamicTripShown(trip: Trip.DynamicTrip, adapterPosition: Int) {
        EventDispatcher.dispatchPrompt(ActionSelectTripResultEvent(
                searchSessionId = searchId!!
                , tripId = trip.id
                , resultOrder = adapterPosition + 1
                , seatsCount = trip.busCapacity.availableSeats
                , tripDate = trip.pickupTimeWindow.estimated.rawDate.toString()
                , pickUpTime = trip.pickupTimeWindow.estimated.rawDate.toString()
                , pickUpStationId = trip.pickupStation.id
                , dropOffStationId = trip.dropoffStation.id
                , pickUpMode = mapTravelMode(trip.pickupTravelData.mode)
                , pickUpTravelDuration = trip.pickupTravelData.duration.toString()
                , dropOffMode = mapTravelMode(trip.dropoffTravelData.mode)
                , dropOffTravelDuration = trip.dropoffTravelData.duration.toString()
                , isHighDemand = trip.busCapacity.status == TripDemand.HIGH_DEMAND
                , tripType = PricingType.DYNAMIC
                , categoryType = mapVehicleClass(trip)
                , category = mapServiceCategory(trip)
                , isRecommendedTrip = trip.isPresent()
                , rank = trip.rank
        ))
    }

    /**
     * Travel data may be null here, so mode and duration then go out as null.
     */
    private fun trackFixedTripShown(trip: Trip.FixedTrip, adapterPosition: Int) {
        EventDispatcher.dispatchPrompt(ActionSelectTripResultEvent(
                searchSessionId = searchId!!
                , tripId = trip.id
                , resultOrder = adapterPosition + 1
                , seatsCount = trip.busCapacity.availableSeats
                , tripDate = trip.date.rawDate.toString()
                , pickUpTime = trip.pickupTime.rawDate.toString()
                , pickUpStationId = trip.pickupStation.id
                , dropOffStationId = trip.dropoffStation.id
                , pickUpMode = mapTravelMode(trip.pickupTravelData?.mode)
                , pickUpTravelDuration = trip.pickupTravelData?.duration?.toString()
                , dropOffMode = mapTravelMode(trip.dropoffTravelData?.mode)
                , dropOffTravelDuration = trip.dropoffTravelData?.duration?.toString()
                , isHighDemand = trip.busCapacity.status == TripDemand.HIGH_DEMAND
                , tripType = PricingType.FIXED
                , categoryType = mapVehicleClass(trip)
                , category = mapServiceCategory(trip)
                , isRecommendedTrip = trip.isPresent()
                , rank = trip.rank
        ))
    }

    /**
     * Any mode other than walking or driving, or null, is sent as null.
     */
    private fun mapTravelMode(mode: TravelMode?) = when (mode) {
        TravelMode.WALKING -> "walking"
        TravelMode.DRIVING -> "driving"
        else -> null
    }

    /**
     * A trip without a quality category gives null.
     */
    private fun mapVehicleClass(trip: Trip): SeatClass? {
        return when (trip.qualityCategory?.serviceCategoryType) {
            ServiceCategoryType.ECONOMY -> SeatClass.ECONOMY
            ServiceCategoryType.PREMIUM -> SeatClass.PREMIUM
            null -> null
        }
    }

    /**
     * CUSTOM and UNKNOWN are both reported as UNKNOWN.
     */
    private fun mapServiceCategory(trip: Trip): SearchCategory? {
        return when (trip.qualityCategory?.tripCategoryType) {
            TripCategoryType.REGULAR -> SearchCategory.REGULAR
            TripCategoryType.EVENT -> SearchCategory.EVENT
            TripCategoryType.TRAVEL -> SearchCategory.TRAVEL
            TripCategoryType.BUSINESS -> SearchCategory.BUSINESS
            TripCategoryType.CUSTOM, TripCategoryType.UNKNOWN -> SearchCategory.UNKNOWN
            null -> null
        }
    }


    /**
     * Sends the slot's local hour and its one-based position; e.g. the third slot at 09:00 sends 9
     * and 3.
     */
    private fun trackTimeSelection(selectedTime: DateTimeUiModel, selectedPosition: Int, isSelected: Boolean) {
        val actionType = if (isSelected) ActionSelectTime.TimeActionType.SELECT else ActionSelectTime.TimeActionType.REMOVE
        EventDispatcher.onActionSelectTime(ActionSelectTime(selectedTime.localDate.hourOfDay, selectedPosition + 1, actionType, searchId))
    }

    /**
     * Clears the hour and its range together so neither can be sent without the other.
     */
    private fun clearSelectedTimes() {
        preSelectedTime = null
        selectedTimeRange = null

    }

    // The range ends one second before the next hour slot starts.
    private fun buildTimeRange(time: DateTimeUiModel?): DateTimeUiModel? {
        if (time == null) return null
        // The local and raw values are shifted alike, e.g. 09:00 becomes 09:59:59 in both.
        val localDate = time.localDate.plusHours(1).minusSeconds(1)
        val rawDate = time.rawDate.plusHours(1).minusSeconds(1)
        return time.copy(localDate = localDate, rawDate = rawDate)
    }

    /**
     * Only the no-results-for-time case is reported.
     */
    fun trackNoResults(noResultsForSelectedTime: Boolean) {
        if (noResultsForSelectedTime) EventDispatcher.onTimeFilterError()
    }

    /**
     * Does nothing unless a start time was part of the search. Empty results and no results for
     * the time can both be true, and then both status events go out, in that order.
     */
    fun handleSelectedTimeResults(noResultsForSelectedTime: Boolean, selectedStartTime: DateTimeUiModel?, isEmptyResults: Boolean) {
        if (selectedStartTime == null) return
        showTimeSelectors()
        if (isEmptyResults) showNoResultsDialog()
        if (noResultsForSelectedTime) showNoResultsForTime()
    }

    /**
     * Sends the time-window status with both flags false.
     */
    private fun showSearchStatus() {
        EventDispatcher.selectedTimeWindowUnavailable(SelectedTimeWindowUnavailableStatus(false, false))
    }

    /**
     * Sends the time-window status with only the second flag true.
     */
    private fun showNoResultsForTime() {
        EventDispatcher.selectedTimeWindowUnavailable(SelectedTimeWindowUnavailableStatus(false, true))
    }

    /**
     * Sends the time-window status with both flags true.
     */
    private fun showNoResultsDialog() {
        EventDispatcher.selectedTimeWindowUnavailable(SelectedTimeWindowUnavailableStatus(true, true))
    }

    /**
     * Skips the event when no day is selected or the day has no slots; otherwise it sends the slot
     * count and the first and last slot times.
     */
    private fun trackTimeSelectorsShown() {
        val timePickerData = selectedDay?.timeSelectors ?: return
        if (timePickerData.isEmpty()) return
        EventDispatcher.onActionTimeSelectorAppearEvent(ActionTimeSelectorAppear(
                selectorsCount = timePickerData.size
                , startTime = timePickerData.first().time.rawDate.toString()
                , endTime = timePickerData.last().time.rawDate.toString())
        )
    }

    /**
     * Totals are the last running counts and "seen" counts are read at lastVisiblePosition,
     * defaulting to 0 when out of range. With dynamic [0,1,1,2], fixed [1,1,2,2] and position 1,
     * it reports seen 1 and 1, totals 2 and 2. The day position is sent one-based.
     */
    private fun trackTripsResults() {
        val totalDynamicTrips = dynamicTripCounts?.lastOrNull() ?: 0
        val totalFixedTrips = fixedTripCounts?.lastOrNull() ?: 0
        val seenDynamicTrips = dynamicTripCounts?.getOrNull(lastVisiblePosition) ?: 0
        val seenFixedTrips = fixedTripCounts?.getOrNull(lastVisiblePosition) ?: 0
        val selectedTime = getTripSelectionFragment()?.selectedTimeText
        EventDispatcher.dispatchClose(ActionEndSearchResults(seenDynamicTrips, seenFixedTrips, totalDynamicTrips, totalFixedTrips, firstDynamicPage, selectedDayPosition + 1, selectedTime))
    }

    // Running totals of dynamic and fixed trips up to each list position.
    fun updateTripCounts(trips: List<Trip>, searchResultsPaginationLimit: Int) {
        // Both lists are rebuilt from scratch, so each call describes only the trips given.
        tripsLoaded = true
        dynamicTripCounts = ArrayList()
        fixedTripCounts = ArrayList()
        firstDynamicPage = null
        var fixedCount = 0
        var dynamicCount = 0
        trips.forEachIndexed { index, trip ->
            when (trip.type) {
                Trip.TripType.FIXED -> fixedCount++
                Trip.TripType.DYNAMIC -> dynamicCount++
                else -> Unit
            }
            if (trip.type == Trip.TripType.DYNAMIC && firstDynamicPage == null) {
                // With a limit of 10 and the first dynamic trip at index 23 this gives 23 / 10 + 1
                // = 3; a limit of 0 throws ArithmeticException once a dynamic trip is found.
                firstDynamicPage = index / searchResultsPaginationLimit + 1
            }
            dynamicTripCounts!!.add(dynamicCount)
            fixedTripCounts!!.add(fixedCount)
        }
    }

    /**
     * Follows the map's iteration order; each interval adds a header with its formatted range,
     * then its trips, or a single request line starting at the interval start when it has none.
     * Two intervals with 2 trips and 0 trips give five items.
     */
    private fun groupTripsByTime(tripGroups: Map<Interval, List<Trip>>): List<TripListItemUiModel> {
        val items = ArrayList<TripListItemUiModel>()
        for ((interval, trips) in tripGroups) {
            val timeRange = dateTimeFormatter.formatTimeRange(interval).toArabicDigits()
            val groupItems: List<TripListItemUiModel> = if (trips.isEmpty()) listOf(RequestLineUiModel(interval.start)) else trips
            items.addAll(listOf(HeaderUiModel(timeRange)) + groupItems)
        }
        return items
    }

    /**
     * Non-empty recommended trips go first, under their own titled header and ahead of all time
     * groups; null or empty leaves the grouped list unchanged.
     */
    fun buildSearchResultItems(timeGroupedTripsMap: Map<Interval, List<Trip>>, recommendedTrips: List<Trip>?): List<TripListItemUiModel> {
        var items = groupTripsByTime(timeGroupedTripsMap)
        if (!recommendedTrips.isNullOrEmpty()) {
            val itemsWithRecommended = ArrayList<TripListItemUiModel>()
            itemsWithRecommended.add(HeaderUiModel(
                    getString(R.string.search_results_recommendedTrips_label_title),
                    getString(R.string.search_results_recommendedTrips_label_subtitle)))
            itemsWithRecommended.addAll(recommendedTrips)
            itemsWithRecommended.addAll(items)
            items = itemsWithRecommended
        }
        return items
    }

    /**
     * Flattens the time groups in map order; recommended trips are not added.
     */
    fun getAllTrips(response: SearchTripsResponseUiModel): List<Trip> =
            response.result.timeGroupedTripsMap.values.flatten()

    /**
     * Turning loading on starts the trip shimmer, adds the header skeleton only while the
     * selectors are hidden, hides the list and feedback view, and empties the adapter so old trips
     * don't show. Turning it off shows the list and stops both shimmers.
     */
    private fun setLoading(isLoading: Boolean) = with(screen.footerBinding) {
        val tripsShimmerBlockViewProxy = loading
        val skeletonLayoutHeaderViewProxy = emptyState
        if (isLoading) {
            tripsShimmerBlockViewProxy.root.startShimmer()
            tripsShimmerBlockViewProxy.showRoot()
            if (!timeSelectorsVisible) {
                skeletonLayoutHeaderViewProxy.root.startShimmer()
                skeletonLayoutHeaderViewProxy.showRoot()
            }
            screen.footerBinding.list.gone()
            screen.feedbackView.gone()
            if (this@SearchResultsActivity::tripsAdapter.isInitialized) {
                tripsAdapter.submitList(listOf())
            }
        } else {
            screen.footerBinding.list.visible()
            tripsShimmerBlockViewProxy.root.stopShimmer()
            tripsShimmerBlockViewProxy.hideRoot()
            skeletonLayoutHeaderViewProxy.root.stopShimmer()
            skeletonLayoutHeaderViewProxy.hideRoot()
        }
    }

    /**
     * Starts at the first fully visible row, skips headers, request lines and trips where
     * isPresent() is true, and passes the first remaining trip to selectTrip; a position of -1
     * does nothing.
     */
    private fun reportFirstVisibleTrip() {
        val position = (screen.footerBinding.list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position >= 0) {
            val firstTrip = tripsAdapter.currentList.drop(position)
                    .firstOrNull { it is Trip && !it.isPresent() } as? Trip
            firstTrip?.let { selectTrip(it) }
        }
    }

    /**
     * Returns null when the time-selectors fragment is not attached.
     */
    fun selectTrip(firstTrip: Trip): Unit? =
        getTripSelectionFragment()?.scrollToTrip(firstTrip, scrollDirection)

    /**
     * Travel data comes from the trip itself, or from its stations for travel trips. The enabled
     * flag follows the trip type and is always false for travel trips. Both places are copied with
     * the travel mode from that data, which becomes null when the data is missing.
     */
    private fun openConfirmBooking(trip: Trip) {
        val (pickUpTravelData, dropOffTravelData) = when (trip) {
            is Trip.FixedTrip -> trip.pickupTravelData to trip.dropoffTravelData
            is Trip.DynamicTrip -> trip.pickupTravelData to trip.dropoffTravelData
            is Trip.TravelTrip -> trip.pickupStation.travelDataUiModel to trip.dropoffStation.travelDataUiModel
        }
        val tripsEnabled = when (trip.type) {
            Trip.TripType.FIXED -> fixedTripsEnabled
            Trip.TripType.DYNAMIC -> dynamicTripsEnabled
            Trip.TripType.TRAVEL -> false
        }
        val pickUp = with(pickUpLocation) { SelectedPlaceUiModel(id, title, description, latitude, longitude, pickUpTravelData?.mode, type) }
        val dropOff = with(dropOffLocation) { SelectedPlaceUiModel(id, title, description, latitude, longitude, dropOffTravelData?.mode, type) }
        ConfirmBookingActivity.start(this, trip, null, pickUp, dropOff, null, null, selectedPlaceInfo, SearchScope.SEARCH,
                BookingMethod.REGULAR, null, null, searchId, tripsEnabled, null, null, null, true, showPriceBreakdown)
    }

    /**
     * The tag used here is the one getTripSelectionFragment looks up.
     */
    fun showTimeSelectionFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.headerContainer,
                        TimeSelectorsFragment.create(this),
                        TimeSelectorsFragment::class.java.simpleName)
                .commit()
    }

    /**
     * Null when no fragment with that tag has been added, so callers use safe calls.
     */
    private fun getTripSelectionFragment() = supportFragmentManager.findFragmentByTag(TimeSelectorsFragment::class.java.simpleName) as? TimeSelectorsFragment

    /**
     * The adapter and scroll listener are set up on the first list only, and the selector is lined
     * up with the new first visible trip after each update.
     */
    fun updateTrips(trips: List<TripListItemUiModel>) {
        if (!::tripsAdapter.isInitialized) {
            setupTripsAdapter()
        }
        tripsAdapter.submitList(trips)
        reportFirstVisibleTrip()
    }


    /** Whether a first page is on its way, as LoadingFlagHandler keeps it. */
    @set:JvmName("setLoadingFlag")
    var isLoading = false
}
