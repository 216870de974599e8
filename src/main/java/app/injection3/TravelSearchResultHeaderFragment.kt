/*
 * Drives a travel search results header: it reads the pickup place, drop-off place and an optional
 * date from its arguments, sends intents to the injected view model through three relays merged in
 * intents(), and draws the view states that come back in render. A successful configuration load
 * stores the filters, the pickup and drop-off cities and the selected date, adds an "all stations"
 * option to each station list, and reports the search to the host through TravelSearchCallbacks.
 * Filters go out to TravelSortAndFiltersActivity and come back in onActivityResult, which passes
 * them to applyFilters. openFilters and applyFilters read lateinit state that only a successful
 * load sets, so they must not run before one.
 */
package app.injection3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.ActionApplyTravelSearchResultFiltersEvent
import app.analytics.events.ActionOpenHomeDatePickerEvent
import app.analytics.events.ActionSelectTravelSearchDateEvent
import app.analytics.events.ScreenSearchResultsEvent
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.hideRoot
import app.ext.showToast
import app.ext.showRoot
import app.ext.visible
import app.place.SelectedPlaceUiModel
import app.resources.R
import app.seating.PickupDropOffCitiesUIModel
import app.seating.TravelSearchConfigurationsUIModel
import app.seating.TravelSearchFilterOptionUiModel
import app.seating.TravelSearchResultFiltersUiModel
import app.travel.search.TravelSearchHeaderViewModel
import app.travel.search.TravelSearchResultHeaderViewState
import app.ui.DatePickerFragment
import app.ui.binding.ImageWithIncludesBinding
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.ui.model.DateTimeUiModel
import io.galvito.customer.features.booking.search.travel.TravelSortAndFiltersActivity
import io.galvito.presentation.features.booking.search.travel.TravelSearchResultHeaderIntent
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.Days

class TravelSearchResultHeaderFragment : BaseInjectedScreenFragment<ImageWithIncludesBinding, TravelSearchResultHeaderIntent, TravelSearchResultHeaderViewState>() {

    /**
     * Ties the launch in openFilters to the check in onActivityResult; results that carry any
     * other request code are ignored.
     */
    private val requestCodeSortFilters = 1000
    /**
     * Compared with the failure's error code after toString, so a numeric 404 and the string "404"
     * both match.
     */
    private val notFoundCode = "404"

    /**
     * Each relay feeds one intent type, and all three are merged in intents(); a PublishRelay
     * never ends or fails, so the merged stream stays open.
     */
    private val updateDateIntent = PublishRelay.create<TravelSearchResultHeaderIntent.UpdateDate>()
    private val pickUpAndDropOffTitlesIntent = PublishRelay.create<TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles>()
    private val prepareDateChoosingIntent = PublishRelay.create<TravelSearchResultHeaderIntent.PrepareDateChoosing>()

    /**
     * Set only by a successful configuration load in observeSearchConfigurations.
     */
    private lateinit var pickupDropOffCities: PickupDropOffCitiesUIModel
    private lateinit var filters: TravelSearchResultFiltersUiModel
    /**
     * Filled from the optional argument in onActivityCreated, so it stays null when no date was
     * passed in.
     */
    private var dateToSelect: DateTimeUiModel? = null
    /**
     * Set by a successful load, by a failed load and by a date update, and read by applyFilters
     * for the listener callback.
     */
    private lateinit var selectedDate: DateTimeUiModel

    /**
     * Null until setSessionId runs; it is sent only with the filter-applied analytics event.
     */
    private var sessionId: String? = null

    @Inject
    lateinit var viewModel: TravelSearchHeaderViewModel

    override fun createBinding() = ImageWithIncludesBinding.inflate(layoutInflater)

    override fun createViewModel(): TravelSearchHeaderViewModel = viewModel

    override fun intents(): Observable<TravelSearchResultHeaderIntent> = Observable.merge(updateDateIntent, pickUpAndDropOffTitlesIntent, prepareDateChoosingIntent)

    /**
     * Set in onAttach from the host activity, which must implement TravelSearchCallbacks.
     */
    private var listener: TravelSearchCallbacks? = null

    /**
     * These getters read the keys written by newInstance; requireArguments throws when no bundle
     * is set, and a missing location fails its non-null cast.
     */
    private val dateToSelectArgument: DateTimeUiModel?
        private get() = requireArguments().get("DATE_TO_SELECT_KEY") as DateTimeUiModel?

    private val dropOffLocationArgument: SelectedPlaceUiModel
        private get() = requireArguments().get("DROP_OFF_LOCATION_KEY") as SelectedPlaceUiModel

    private val pickupLocationArgument: SelectedPlaceUiModel
        private get() = requireArguments().get("PICKUP_LOCATION_KEY") as SelectedPlaceUiModel

    /**
     * Days.daysBetween counts only whole days, and one is then added; for example, at 15:00 the
     * next day's midnight is 9 hours away, which gives 0 days, plus 1, so 1.
     */
    private fun daysFromToday(selectedYear: Int, selectedMonth: Int, selectedDay: Int): Int = Days.daysBetween(DateTime.now(), DateTime(selectedYear, selectedMonth, selectedDay, 0, 0)).days + 1

    /**
     * The listener is told first; while loading, the shimmer runs and the header is hidden, and
     * afterwards the header comes back.
     */
    private fun setLoadingState(isLoading: Boolean) {
        val loadingLayout = binding.footerBinding.shimmerLayout
        listener?.onLoadingChanged(isLoading)
        if (isLoading) {
            loadingLayout.startShimmer()
            loadingLayout.visible()
            binding.headerBinding.hideRoot()
        } else {
            loadingLayout.stopShimmer()
            loadingLayout.gone()
            binding.headerBinding.showRoot()
        }
    }

    /**
     * Runs each time the date picker is shown, not when the screen loads.
     */
    private fun trackScreenLoaded() {
        EventDispatcher.onOpenHomeDatePicker(
                ActionOpenHomeDatePickerEvent(
                        source = ScreenSearchResultsEvent.SearchResultsSource.SEARCH_RESULTS_LOADED_SCREEN
                )
        )
    }

    private fun trackDateSelected(selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        EventDispatcher.onActionSelectTravelSearchDateEvent(
                ActionSelectTravelSearchDateEvent(
                        daysCount = daysFromToday(selectedYear, selectedMonth, selectedDay),
                        source = ScreenSearchResultsEvent.SearchResultsSource.SEARCH_RESULTS_LOADED_SCREEN
                )
        )
    }

    /**
     * Station and sort codes are null when no option is selected; label lists are joined with the
     * default comma separator.
     */
    private fun trackFiltersApplied() {
        EventDispatcher.onActionApplyTravelSearchResultFiltersEvent(
                ActionApplyTravelSearchResultFiltersEvent(
                        travelAppliedFilterCount = filters.countActiveFilters(),
                        travelDepTimeAppliedFilter = filters.departureTime.selectedLabels.joinToString(),
                        travelOperatorAppliedFilter = filters.operatorFilter.selectedLabels.joinToString(),
                        travelStartStationAppliedFilter = filters.pickupStations.findSelectedStation()?.code,
                        travelEndStationAppliedFilter = filters.dropOffStation.findSelectedStation()?.code,
                        selectedSort = filters.sorting.findSelectedStation()?.code,
                        travelSearchSessionId = sessionId
                )
        )
    }

    /**
     * Shows the separator only when filters are applied, stores the filters, then reports the
     * current date and cities to the listener before logging.
     */
    fun applyFilters(filters: TravelSearchResultFiltersUiModel) {
        binding.headerBinding.separator.apply {
            if (filters.isFiltersApplied) visible()
            else gone()
        }
        this.filters = filters
        listener?.onSearchUpdated(selectedDate, TravelSearchConfigurationsUIModel(pickupDropOffCities, filters))
        trackFiltersApplied()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dateToSelect = dateToSelectArgument
        // The first titles intent carries the argument date, which may be null.
        pickUpAndDropOffTitlesIntent.accept(TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles(pickupLocationArgument, dropOffLocationArgument, dateToSelect))

        binding.headerBinding.footerText.setOnClickListener {
            // The footer tap only asks the view model for the picker's bounds; render opens the
            // picker when the answer arrives.
            prepareDateChoosingIntent.accept(TravelSearchResultHeaderIntent.PrepareDateChoosing)
        }

        binding.imageView.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Opening filters needs filters loaded first; a tap before any successful load throws on
        // the lateinit field.
        binding.headerBinding.contentLayout.setOnClickListener {
            openFilters()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result that carries a "filters_extra" parcelable is applied; a cancel or a
        // missing extra leaves the current filters as they are.
        if (requestCode == requestCodeSortFilters) {
            if (resultCode == Activity.RESULT_OK) {
                val filters = data?.getParcelableExtra<TravelSearchResultFiltersUiModel>("filters_extra") as TravelSearchResultFiltersUiModel?
                filters?.let {
                    applyFilters(it)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a RuntimeException when the host does not implement the
        // callbacks.
        if (context is TravelSearchCallbacks) {
            listener = context
        } else throw RuntimeException(context.javaClass.simpleName + " must implements travelSearchResultHeaderFragmentListener")
    }

    fun openFilters() {
        // Builds a new filters model from the six parts of the current filters to send to the sort
        // and filter screen.
        val mappedFilters = TravelSearchResultFiltersUiModel(filters.pickupStations, filters.dropOffStation, filters.departureTime, filters.operatorFilter, filters.priceRangeFilter, filters.sorting)
        TravelSortAndFiltersActivity.launch(this, mappedFilters, requestCodeSortFilters)
    }

    override fun render(viewState: TravelSearchResultHeaderViewState) {
        val prepareDateChoosingViewState = viewState.prepareDateChoosingViewState
        val getSearchConfigurationsViewState = viewState.getSearchConfigurationsViewState
        val updateDateViewState = viewState.updateDateViewState
        // On success the picker opens with the view model's earliest allowed date and its
        // preselected travel date.
        prepareDateChoosingViewState.consume(sameInstance = true) {
            onSuccess {
                DatePickerFragment.newInstance(
                        firstDateAvailable = it.minDate,
                        preSelectedDate = it.selectedTravelDate,
                        listener = object : DatePickerFragment.DateSelectedListener {
                            // The picked date goes to the view model as an UpdateDate intent and
                            // is also logged as a day count from today.
                            override fun onDateSelected(year: Int, month: Int, day: Int) {
                                updateDateIntent.accept(TravelSearchResultHeaderIntent.UpdateDate(year, month, day))
                                trackDateSelected(year, month, day)
                            }
                        }
                ).show(parentFragmentManager, DatePickerFragment::class.java.simpleName)
                trackScreenLoaded()
            }
        }

        updateDateViewState.consume {
            onSuccess {
                // The footer shows the date with month name and year, followed by the day name in
                // parentheses.
                binding.headerBinding.footerText.text = it.dateMonthNameYear + " (" + it.dayName + ")"
                selectedDate = it
                // Sends the titles intent again with the same locations and the newly picked date.
                pickUpAndDropOffTitlesIntent.accept(TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles(pickupLocationArgument, dropOffLocationArgument, selectedDate))
            }

            onError {
                // Shows the error message, or the generic retry text when the message is null.
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        observeSearchConfigurations(getSearchConfigurationsViewState)

    }

    private fun observeSearchConfigurations(getSearchConfigurationsViewState: TravelSearchResultHeaderViewState.GetSearchConfigurationsViewState) {
        getSearchConfigurationsViewState.consume {
            onLoading {
                setLoadingState(it)
            }

            onSuccess {
                if (it is TravelSearchResultHeaderViewState.SearchResult.Success) {
                    // The pickup and drop-off lists each get their own unselected "all stations"
                    // option with the code ALL_STATIONS_CODE.
                    val pickupAllStations = TravelSearchFilterOptionUiModel(
                            title = getString(R.string.allStationsLabelTitle),
                            code = "ALL_STATIONS_CODE",
                            description = "",
                            isSelected = false,
                    )

                    val dropOffAllStations = TravelSearchFilterOptionUiModel(
                            title = getString(R.string.allStationsLabelTitle),
                            code = "ALL_STATIONS_CODE",
                            description = "",
                            isSelected = false,
                    )

                    filters = it.travelSearchConfigurations.travelSearchResultFilters

                    // Puts the "all stations" option first, so pickup options [A, B] become [All,
                    // A, B].
                    val pickupList: MutableList<TravelSearchFilterOptionUiModel> = mutableListOf(pickupAllStations).apply {
                        addAll(filters.pickupStations.filterOptions)
                    }

                    val dropOffList: MutableList<TravelSearchFilterOptionUiModel> = mutableListOf(dropOffAllStations).apply {
                        addAll(filters.dropOffStation.filterOptions)
                    }

                    pickupDropOffCities = it.travelSearchConfigurations.pickupDropOffCities

                    // Replaces the option lists on the stored filters object, so openFilters later
                    // sends the lists with the added option.
                    filters.pickupStations.filterOptions = pickupList
                    filters.dropOffStation.filterOptions = dropOffList

                    binding.headerBinding.apply {
                        showRoot()
                        titleText.text = pickupDropOffCities.pickup
                        subtitleText.text = pickupDropOffCities.dropOff
                        footerText.text = it.selectedTravelDate.dateMonthNameYear + " (" + it.selectedTravelDate.dayName + ")"
                        selectedDate = it.selectedTravelDate
                        // Hidden after every successful load, whatever the loaded filters contain;
                        // only applyFilters shows it.
                        separator.gone()
                        listener?.onSearchUpdated(selectedDate, TravelSearchConfigurationsUIModel(pickupDropOffCities, filters))
                    }
                } else if (it is TravelSearchResultHeaderViewState.SearchResult.Failure) {
                    // Keeps the failed date as the selected date while the header is hidden.
                    selectedDate = it.selectedTravelDate
                    binding.headerBinding.apply {
                        hideRoot()

                        // A not-found result is handed to the listener, any other error is shown
                        if (it.errorCode.toString() == notFoundCode) {
                            listener?.onSearchResult(it.selectedTravelDate)
                        } else {
                            showToast(getString(R.string.global_genericErrorWithRetry))
                        }
                    }
                }
            }
        }
    }

    fun collapseHeader() {
        binding.headerBinding.root.apply {
            // Starts the transition only when progress is not already at 1, the collapsed end.
            if (progress != 1f) {
                transitionToEnd()
            }
        }
    }

    // 500 scrolled pixels move the header through its whole transition
    fun scrollHeader(scrolledPixels: Int) {
        binding.headerBinding.root.apply {
            // Clamps the progress to between 0 and 1; from 0.4, a scroll of 100 gives 0.6, while a
            // scroll of -300 gives -0.2, which is clamped to 0.
            progress = min(max(0f, progress + scrolledPixels / 500f), 1f)
        }
    }

    fun setSessionId(sessionId: String) {
        // Stored only for the filters-applied analytics event.
        this.sessionId = sessionId
    }

    companion object {
        /**
         * Writes the three values under the keys that the argument getters read; a null date is
         * stored as a null parcelable, and that getter returns null.
         */
        fun newInstance(pickupLocation: SelectedPlaceUiModel, dropOffLocation: SelectedPlaceUiModel, dateToSelect: DateTimeUiModel?) = TravelSearchResultHeaderFragment().apply {
            val bundle = Bundle()
            bundle.apply {
                putParcelable("PICKUP_LOCATION_KEY", pickupLocation)
                putParcelable("DROP_OFF_LOCATION_KEY", dropOffLocation)
                putParcelable("DATE_TO_SELECT_KEY", dateToSelect)
            }
            arguments = bundle
        }
    }

}
