/*
 * Shows travel-trip search results between a pick-up and a drop-off place, turning user actions
 * into intents for an injected processor and drawing the view state it returns. onCreate reads the
 * two places, an optional date and place info from the launching Intent, then adds a header
 * fragment that reports back through onSearchUpdated, onSearchResult and onLoadingChanged.
 * onSearchUpdated stores the filters and date and pushes a first-page intent. intents() merges
 * that intent with the request-trip intent and with endless-scroll page requests. render splits
 * the view state into first-page, pagination and request-trip parts, each with loading, success
 * and error handlers. Page requests are blocked until a first-page success sets searchToken, and
 * each later page success replaces it with the newer offset.
 */
package io.galvito.customer.features.booking.search.travel

import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressListBinding
import app.dialog.multiaction.AlertBottomSheet
import app.analytics.events.ActionSelectTravelTripResultEvent
import app.analytics.events.SearchScreenType
import app.analytics.events.TravelSearchScreenResultLoaded
import app.analytics.events.SearchScope
import app.ext.asInt
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.hideRoot
import app.ext.observeEndlessPages as paginationEvents
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.injection3.TravelSearchCallbacks
import app.injection3.TravelSearchResultHeaderFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import io.galvito.presentation.features.booking.search.travel.TravelSearchTripsIntent
import javax.inject.Inject
import travel.labels.VehicleTypeLabels
import app.ui.model.BookingMethod
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.RequestType
import app.ui.model.Trip
import app.state.Named
import app.state.ViewState2
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.pricing.PriceFormatter
import resources.R
import app.seating.PickupDropOffCitiesUIModel
import app.seating.TravelSearchConfigurationsUIModel
import app.seating.TravelSearchResultFiltersUiModel
import app.travel.search.TravelSearchTripsProcessor
import app.travel.search.TravelSearchTripsViewState
import app.travel.search.TravelSearchTripsViewState.TripsResult
import biometric.DateFormatter
import biometric.EndlessScrollListener
import app.injection2.TimePickerBottomSheet
import app.injection2.TripListAdapter

/**
 * Serves as the TravelSearchCallbacks receiver, so the three override callbacks below are how
 * search changes, empty results and loading flags reach this screen from outside the list.
 */
class TravelSearchResultsActivity : TravelSearchResultsBaseActivity(), TravelSearchCallbacks {

    @set:Inject
    lateinit var currencyFormatter: PriceFormatter
    @set:Inject
    lateinit var qualityTagUiMapper: VehicleTypeLabels
    @set:Inject
    lateinit var dateTimeFormatter: DateFormatter
    /**
     * createViewModel returns this injected instance, so it must be injected before that call.
     */
    @set:Inject
    lateinit var viewModel: TravelSearchTripsProcessor

    private lateinit var pickUpLocation: SelectedPlaceUiModel
    private lateinit var dropOffLocation: SelectedPlaceUiModel
    /**
     * Left uninitialized until the first onSearchUpdated call, which checks isInitialized to tell
     * the first search apart from later ones. It always holds a deepCopy, so later changes to the
     * caller's configuration cannot alter the stored filters used for comparison.
     */
    private lateinit var travelSearchResultFilters: TravelSearchResultFiltersUiModel

    /**
     * Both subjects are PublishSubjects, so an event emitted while nothing is subscribed to the
     * merged intents() stream is dropped, not replayed.
     */
    private val requestTripSubject: PublishSubject<TravelSearchTripsIntent.RequestTripIntent> = PublishSubject.create()
    private val getTravelTripsSubject: PublishSubject<TravelSearchTripsIntent.SearchTravelTripsIntent.GetTravelTripsFirstPageIntent> = PublishSubject.create()

    /**
     * Null until a first-page success stores the session id. trackFirstPageResults and the
     * non-FIXED checkout path dereference it with !!.
     */
    private var searchId: String? = null
    private var selectedDate: DateTimeUiModel? = null
    private var selectedPlace: SelectedPlaceSuggestionInfoUiModel? = null

    /**
     * Offset of the last loaded page. While it is null, the filter in intents() drops every
     * scroll-to-end event.
     */
    private var searchToken: String? = null
    private var tripsCount: Int = 0

    private lateinit var tripsAdapter: TripListAdapter
    private var paginationState: EndlessScrollListener? = null

    private lateinit var pickupDropOffCities: PickupDropOffCitiesUIModel

    private lateinit var travelSearchResultHeaderFragment: TravelSearchResultHeaderFragment

    override fun createBinding() = ProgressListBinding.inflate(layoutInflater)

    private val screenBinding: ProgressListBinding
        get() = binding as ProgressListBinding

    override fun createViewModel(): TravelSearchTripsProcessor = viewModel

    /**
     * Merges the three intent sources. Scroll events become pagination intents that carry the
     * current search id, places, stored filters, offset token and date.
     */
    override fun intents(): Observable<out Named> = Observable.merge(listOf(
            screenBinding.recyclerView.paginationEvents()
                    .filter { searchToken != null }
                    .map {
                        // Keeps the scroll listener that emitted the event, taken from the first
                        // element of the emitted pair.
                        paginationState = it.first as EndlessScrollListener
                        // searchToken!! cannot fail because of the filter above. selectedDate!!
                        // relies on it having been set by the extras, by onSearchUpdated or by the
                        // first-page response.
                        return@map TravelSearchTripsIntent.SearchTravelTripsIntent.PaginateTravelTripsIntent(searchId, pickUpLocation, dropOffLocation, travelSearchResultFilters, searchToken!!, selectedDate!!)
                    },
            getTravelTripsSubject,
            requestTripSubject)
    )

    /**
     * readIntentExtras must run before showHeaderFragment, which reads the lateinit pickUpLocation
     * and dropOffLocation. Reversing the order throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()

        EventDispatcher.onSearchResultsScreen()

        showHeaderFragment(pickUpLocation, dropOffLocation, selectedDate)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun render(viewState: ViewState2) {
        renderViewState(viewState as TravelSearchTripsViewState)
    }

    /**
     * Passes all three sub-states to their observers on every render. Which handlers fire is
     * decided by each sub-state's consume block.
     */
    fun renderViewState(viewState: TravelSearchTripsViewState) {
        val firstPage = viewState.getTravelTripsFirstPageViewState
        val paginate = viewState.paginateTravelTripsViewState
        val requestTrip = viewState.requestTripViewState

        observeFirstPage(firstPage)
        observePaginate(paginate)
        observeRequestTrip(requestTrip)
    }

    /**
     * Assigns the fragment field before attaching the scroll listener, because the listener calls
     * into that field on every scroll. The fragment replaces whatever sits in contentFrame, with a
     * fade, under its class simple name as tag.
     */
    private fun showHeaderFragment(pickupLocation: SelectedPlaceUiModel, dropOffLocation: SelectedPlaceUiModel, tripDate: DateTimeUiModel?) {
        travelSearchResultHeaderFragment = TravelSearchResultHeaderFragment.newInstance(pickupLocation, dropOffLocation, tripDate)
        attachScrollListener()
        supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out)
                .replace(screenBinding.contentFrame.id, travelSearchResultHeaderFragment, TravelSearchResultHeaderFragment::class.java.simpleName)
                .commit()
    }

    /**
     * Decides whether a new search is needed. The first call always stores the config and requests
     * page one. A later call requests again only if the filters are not equivalent or the raw date
     * differs; otherwise it just stores the new config. For example, reopening filters and
     * confirming the same choices for the same day stores the copy but sends no request. The
     * cities are updated on every call for later analytics.
     */
    override fun onSearchUpdated(newDay: DateTimeUiModel, travelSearchConfigurations: TravelSearchConfigurationsUIModel) {
        pickupDropOffCities = travelSearchConfigurations.pickupDropOffCities
        if (!::travelSearchResultFilters.isInitialized) {
            storeSearchConfig(newDay, travelSearchConfigurations)
            requestFirstPage()
        } else {
            // A null selectedDate never equals newDay.rawDate, so a missing date is treated as a
            // change.
            if (!travelSearchConfigurations.travelSearchResultFilters.isEquivalentTo(travelSearchResultFilters)
                    || selectedDate?.rawDate != newDay.rawDate) {
                storeSearchConfig(newDay, travelSearchConfigurations)
                requestFirstPage()
            } else {
                storeSearchConfig(newDay, travelSearchConfigurations)
            }
        }
    }

    /**
     * The header reports an empty result for a date, so the time-picker empty state is shown for
     * that date.
     */
    override fun onSearchResult(selectedDate: DateTimeUiModel) {
        showNoResults(selectedDate)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }

    /**
     * Saves the date first, because the time-picker callback later reads this.selectedDate with
     * !!. It hides the header content and turns the shared footer into the no-trips state. Each
     * call sets a new click listener on the action button, replacing the old one.
     */
    private fun showNoResults(selectedDate: DateTimeUiModel) {
        this.selectedDate = selectedDate
        travelSearchResultHeaderFragment.binding.headerBinding.contentLayout.gone()
        val noSearchResults = screenBinding.includeFooter
        noSearchResults.showRoot()
        noSearchResults.subtitleView.setText(getString(R.string.no_trips_available_sub_title))
        noSearchResults.titleView.setText(getString(R.string.no_trips_available_title))
        noSearchResults.actionButton.setText(getString(R.string.request_trip_btn_title))
        noSearchResults.actionButton.setOnClickListener {
            TimePickerBottomSheet.create(
                    getString(R.string.search_time_picker_header_label_title),
                    listener = object : TimePickerBottomSheet.TimeSelectedListener {
                        override fun onTimeSelected(hourOfDay: Int, minutes: Int) {
                            // Reads selectedDate when a time is picked, not when the dialog opens,
                            // and sends a TIME-type request with the chosen hour and minutes.
                            requestTripSubject.onNext(TravelSearchTripsIntent.RequestTripIntent(RequestType.TIME, pickUpLocation, dropOffLocation, this@TravelSearchResultsActivity.selectedDate!!, hourOfDay, minutes))
                        }
                    }
            )
                    .show(supportFragmentManager, "time_picker")
        }
    }

    /**
     * Needs the places, the filters and a non-null selectedDate. Both callers run
     * storeSearchConfig just before, which sets the filters and the date.
     */
    private fun requestFirstPage() {
        getTravelTripsSubject.onNext(
                TravelSearchTripsIntent.SearchTravelTripsIntent.GetTravelTripsFirstPageIntent(
                        searchId,
                        pickUpLocation,
                        dropOffLocation,
                        travelSearchResultFilters,
                        selectedDate!!
                )
        )
    }

    /**
     * Stores a deep copy so the later isEquivalentTo check compares against the filters exactly as
     * they were searched.
     */
    private fun storeSearchConfig(newDay: DateTimeUiModel, travelSearchConfigurations: TravelSearchConfigurationsUIModel) {
        travelSearchResultFilters = travelSearchConfigurations.travelSearchResultFilters.deepCopy()
        selectedDate = newDay
    }


    /**
     * The two places are required: a missing extra fails on the cast or the !!. The date may be
     * null. The place info uses a safe cast, so a value of another type becomes null.
     */
    private fun readIntentExtras() {
        pickUpLocation = intent.extras!!.get(PICK_UP_POINT) as SelectedPlaceUiModel
        dropOffLocation = intent.extras!!.get(DROP_OFF_POINT) as SelectedPlaceUiModel
        selectedDate = intent.extras!!.get(PRE_SELECTED_DATE) as DateTimeUiModel?
        selectedPlace = intent.extras!!.getParcelable<Parcelable>(SELECTED_PLACE_INFO_EXTRA) as? SelectedPlaceSuggestionInfoUiModel
    }

    /**
     * Adds a listener on every call, so each header shown adds another one to the same
     * RecyclerView. Every vertical delta is forwarded to the header, which collapses once
     * scrolling stops.
     */
    private fun attachScrollListener() {
        screenBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // the user stopped scrolling, so collapse the header
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    travelSearchResultHeaderFragment.collapseHeader()

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                travelSearchResultHeaderFragment.scrollHeader(dy)
            }
        })
    }

    /**
     * Starting a load hides the header content, the list and the footer, and clears the adapter if
     * one exists. Ending a load only stops the shimmer and leaves it to the success handlers to
     * make content visible again.
     */
    private fun setLoading(isLoading: Boolean) {
        val tripsLoadingLayout = screenBinding.sectionBinding.shimmerView
        if (isLoading) {
            tripsLoadingLayout.startShimmer()
            tripsLoadingLayout.visible()
            travelSearchResultHeaderFragment.binding.headerBinding.contentLayout.gone()
            screenBinding.recyclerView.gone()
            val noSearchResults = screenBinding.includeFooter
            noSearchResults.hideRoot()
            if (::tripsAdapter.isInitialized) tripsAdapter.submitList(listOf())
        } else {
            tripsLoadingLayout.stopShimmer()
            tripsLoadingLayout.gone()
        }
    }

    /**
     * Builds the adapter once, from the places, the formatters and fixed flags passed by position.
     * The click handler opens booking before sending the analytics event.
     */
    private fun setupTripsAdapter() {
        tripsAdapter = TripListAdapter(
                pickUpLocation,
                dropOffLocation,
                false,
                false,
                currencyFormatter,
                qualityTagUiMapper,
                null,
                false,
                false,
                null,
                false,
            true, dateTimeFormatter,
                { trip, _, position ->
                    run {
                        // Smart-casts the clicked item. Any other Trip subtype reaching this list
                        // would throw ClassCastException here.
                        trip as Trip.TravelTrip
                        openBooking(trip)
                        trackTripClick(trip, position)
                    }
                },
                null,
                null
        )
        screenBinding.recyclerView.setAdapter(tripsAdapter)
    }

    /**
     * Sends one selection event built from the trip's carrier, price, amenities, stations, travel
     * modes and aggregator fields, plus the list position and search id. Dates are sent as strings
     * of their raw values.
     */
    private fun trackTripClick(trip: Trip.TravelTrip, position: Int) {
        EventDispatcher.dispatchMessage(
                ActionSelectTravelTripResultEvent(
                        trip.carrierData.id,
                        trip.carrierData.name,
                        trip.carrierData.rating.ratingValue,
                        currencyFormatter.formatValue(trip.pricingData),
                        currencyFormatter.formatValue(trip.pricingData),
                        trip.amenities.size,
                        searchId,
                        position,
                        trip.date.rawDate.toString(),
                        trip.id,
                        trip.pickupTime.rawDate.toString(),
                        trip.pickupStation.travelDataUiModel.mode.name,
                        trip.pickupStation.travelDataUiModel.durationDisplayText,
                        trip.dropoffStation.travelDataUiModel.mode.name,
                        trip.dropoffStation.travelDataUiModel.durationDisplayText,
                        trip.aggregatorData.name
                )
        )
    }

    /**
     * Needs pickupDropOffCities, which is only set in onSearchUpdated, and searchId, which is set
     * just before this is called. Each filter flag is turned into an int with asInt from whether a
     * label, station or price bound is selected.
     */
    private fun trackFirstPageResults(firstPageTravelTripsCount: Int) {
        EventDispatcher.dispatchTravelSearchResultsLoaded()
        val sourceCity = pickupDropOffCities.pickup
        val destinationCity = pickupDropOffCities.dropOff

        val filtersAppliedCount = travelSearchResultFilters.countActiveFilters()
        val isDepartureTimeWindowSelected = asInt(!travelSearchResultFilters.departureTime.selectedLabels.isEmpty())
        val isOperatorSelected = asInt(!travelSearchResultFilters.operatorFilter.selectedLabels.isEmpty())
        val isStartStationSelected = asInt(travelSearchResultFilters.pickupStations.findSelectedStation() != null)
        val isEndStationSelected = asInt(travelSearchResultFilters.dropOffStation.findSelectedStation() != null)
        val isMaxPriceSelected = asInt(travelSearchResultFilters.priceRangeFilter.isMaximumChanged)
        val isSortSelected = asInt(travelSearchResultFilters.priceRangeFilter.isMinimumChanged)
        val selectedSortCode = travelSearchResultFilters.sorting.findSelectedStation()?.code

        EventDispatcher.dispatch(
                TravelSearchScreenResultLoaded(
                        SearchScreenType.TRAVEL_SEARCH_RESULTS,
                        firstPageTravelTripsCount,
                        sourceCity,
                        destinationCity,
                        filtersAppliedCount,
                        searchId!!,
                        isDepartureTimeWindowSelected,
                        isOperatorSelected,
                        isStartStationSelected,
                        isEndStationSelected,
                        isMaxPriceSelected,
                        isSortSelected,
                        selectedSortCode)
        )
    }

    /**
     * Chooses the booking screen by comparing the aggregator name with one fixed literal. On a
     * match it sets the trip's type to FIXED on the same object and opens the confirm-booking flow
     * with travel flags set. Every other aggregator goes to travel checkout, which requires a
     * non-null searchId.
     */
    private fun openBooking(travelTrip: Trip.TravelTrip) {
        if (travelTrip.aggregatorData.name == "swvl") {
            travelTrip.type = Trip.TripType.FIXED
            ConfirmBookingActivity.start(
                    this,
                    travelTrip,
                    null,
                    pickUpLocation,
                    dropOffLocation,
                    null,
                    null,
                    selectedPlace,
                    SearchScope.SEARCH,
                    BookingMethod.REGULAR,
                    null,
                    userSearchSessionId = searchId,
                    shouldOpenPurchaseTravelActivity = true,
                    travelCheckoutData = null,
                    isTravelBooking = true
            )
        } else {
            TravelCheckoutActivity.start(this, travelTrip, pickUpLocation, dropOffLocation, selectedPlace,
                    searchId!!)
        }
    }

    /**
     * Creates the adapter lazily on the first non-empty result, so a search with no trips never
     * builds one.
     */
    private fun showTrips(trips: List<Trip>) {
        if (!::tripsAdapter.isInitialized) {
            setupTripsAdapter()
        }
        tripsAdapter.submitList(trips)
    }

    /**
     * The empty state for a search with active filters: the action button opens the header's
     * filters instead of the time picker.
     */
    private fun showRequestTripState() {
        val noSearchResults = screenBinding.includeFooter
        noSearchResults.showRoot()
        noSearchResults.subtitleView.setText(getString(R.string.no_trips_available_filters_sub_title))
        noSearchResults.titleView.setText(getString(R.string.no_trips_available_filters_title))
        noSearchResults.actionButton.setText(getString(R.string.request_trip_change_filters_btn_title))
        noSearchResults.actionButton.setOnClickListener { travelSearchResultHeaderFragment.openFilters() }
    }

    /**
     * On success it first stores the response's date and session id, passes the id to the header
     * and sends the analytics event, all before choosing what to show.
     */
    private fun observeFirstPage(getTravelTripsFirstPage: TravelSearchTripsViewState.GetTravelTripsFirstPageViewState) {
        getTravelTripsFirstPage.consume {
            onLoading { isLoading ->
                setLoading(isLoading)
            }
            onSuccess {
                when (it) {
                    is TripsResult.Success -> {
                        val response = it.response
                        selectedDate = response.result.date
                        searchId = response.searchSessionId
                        travelSearchResultHeaderFragment.setSessionId(response.searchSessionId)
                        trackFirstPageResults(response.result.trips.size)

                        // Empty with filters active leads to the change-filters prompt. Empty
                        // without filters leads to the request-a-trip-at-a-time prompt.
                        if (response.result.trips.isEmpty()) {
                            if (travelSearchResultFilters.isFiltersApplied) {
                                EventDispatcher.onNoRidesInFilterStatus()
                                showRequestTripState()
                            } else {
                                showNoResults(selectedDate!!)
                            }
                        } else {
                            // With trips, it stores the offset so pagination can start, then shows
                            // the list and header and scrolls back to the top for the new search.
                            tripsCount = 0
                            searchToken = response.result.offset
                            showTrips(response.result.trips)
                            travelSearchResultHeaderFragment.binding.headerBinding.contentLayout.visible()
                            screenBinding.recyclerView.visible()
                            screenBinding.recyclerView.scrollToPosition(0)

                        }
                    }
                    is TripsResult.Failure -> showToast(getString(R.string.global_genericErrorWithRetry)
                    )
                }
            }
            // Uses the processor's message when it has one, otherwise the generic retry text.
            onError { errorMessage ->
                showToast(errorMessage ?: getString(R.string.global_genericErrorWithRetry)
                )
            }
        }
    }

    /**
     * Page loads show only the small progress bar, not the full shimmer, so the current list stays
     * on screen.
     */
    private fun observePaginate(paginateTravelTrips: TravelSearchTripsViewState.PaginateTravelTripsViewState) {
        paginateTravelTrips.consume {
            onLoading { isPaginating ->
                if (isPaginating) screenBinding.progressBar.visible() else screenBinding.progressBar.gone()
            }
            onSuccess {
                when (it) {
                    is TripsResult.Success -> {
                        val response = it.response
                        // Advances the token so the next scroll-to-end asks for the following
                        // page.
                        searchToken = response.result.offset
                        showTrips(response.result.trips)
                    }
                    is TripsResult.Failure -> showToast(getString(R.string.global_genericErrorWithRetry)
                    )
                }
            }
            onError { errorMessage ->
                showToast(errorMessage
                        ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    /**
     * While a trip request is in flight, the header loading layout is shown and the footer action
     * button is disabled, which blocks repeat taps. Both are restored when loading ends.
     */
    private fun observeRequestTrip(requestTrip: TravelSearchTripsViewState.RequestTripViewState) {
        requestTrip.consume {
            onLoading { isLoading ->
                val loadingLayout = screenBinding.includeHeader
                if (isLoading) {
                    loadingLayout.showRoot()
                    screenBinding.includeFooter.actionButton.disable()
                } else {
                    loadingLayout.hideRoot()
                    screenBinding.includeFooter.actionButton.enable()
                }
            }
            // Any success shows the confirmation bottom sheet. The result value itself is not
            // inspected.
            onSuccess {
                //Show the success dialog
                AlertBottomSheet.Builder(this@TravelSearchResultsActivity)
                        .setEndIconRes(R.drawable.ic_v_h_d_horizontal)
                        .setTitleRes(R.string.trip_requested_title)
                        .setMessageRes(R.string.we_will_notify_as_soon_as_add)
                        .build().show(supportFragmentManager, "SUCCESS_DIALOG_TAG")

            }
            onError { errorMessage ->
                showToast(errorMessage
                        ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    /**
     * The Intent extra keys shared by createIntent and readIntentExtras, which must match.
     */
    companion object {
        private const val PICK_UP_POINT = "PICK_UP_POINT"
        private const val DROP_OFF_POINT = "DROP_OFF_POINT"
        private const val SELECTED_PLACE_INFO_EXTRA = "SELECTED_PLACE_INFO_EXTRA"
        private const val PRE_SELECTED_DATE = "PRE_SELECTED_DATE"
        private const val USER_CURRENT_LOCATION_KEY = "USER_CURRENT_LOCATION_KEY"

        private fun createIntent(context: Context, pickUpPoint: SelectedPlaceUiModel, dropOffPoint: SelectedPlaceUiModel,
                                 selectedDate: DateTimeUiModel?, selectedPlace: SelectedPlaceSuggestionInfoUiModel?,
                                 userLocation: LocationUiModel?) =
                Intent(context, TravelSearchResultsActivity::class.java)
                        .putExtra(PICK_UP_POINT, pickUpPoint)
                        .putExtra(DROP_OFF_POINT, dropOffPoint)
                        .putExtra(SELECTED_PLACE_INFO_EXTRA, selectedPlace)
                        .putExtra(PRE_SELECTED_DATE, selectedDate)
                        .putExtra(USER_CURRENT_LOCATION_KEY, userLocation)

        /**
         * The public launcher. It starts the screen for a result with the caller's request code,
         * so the caller's onActivityResult receives it.
         */
        fun start(activity: Activity, pickUpPoint: SelectedPlaceUiModel, dropOffPoint: SelectedPlaceUiModel,
                  selectedDate: DateTimeUiModel?, selectedPlace: SelectedPlaceSuggestionInfoUiModel?,
                  userLocation: LocationUiModel?, requestCode: Int) =
                activity.startActivityForResult(createIntent(activity, pickUpPoint, dropOffPoint, selectedDate, selectedPlace, userLocation),
                        requestCode
                )
    }

}
