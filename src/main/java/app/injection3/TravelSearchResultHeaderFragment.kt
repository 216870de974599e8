package app.injection3

import Ke.m_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.ActionApplyTravelSearchResultFiltersEvent
import app.analytics.events.ActionOpenHomeDatePickerEvent
import app.analytics.events.ActionSelectTravelSearchDateEvent
import app.analytics.events.ScreenSearchResultsEvent
import app.dialog.multiaction.MultiActionDialog
import app.dispatch.EventDispatcher
import app.ext.getParcelableExtraCompat
import app.ext.gone
import app.ext.hideRoot
import app.ext.showMessage
import app.ext.showRoot
import app.ext.visible
import app.place.SelectedPlaceUiModel
import app.resources.R
import app.seating.PickupDropOffCitiesUIModel
import app.seating.TravelSearchConfigurationsUIModel
import app.seating.TravelSearchFilterOptionUiModel
import app.seating.TravelSearchResultFiltersUiModel
import app.travel.search.TravelSearchResultHeaderViewModel
import app.travel.search.TravelSearchResultHeaderViewState
import app.ui.binding.ImageWithIncludesBinding
import app.ui.model.DateTimeUiModel
import io.galvito.customer.features.booking.search.travel.TravelSortAndFiltersActivity
import io.galvito.presentation.features.booking.search.travel.TravelSearchResultHeaderIntent
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.Days

class TravelSearchResultHeaderFragment : BaseViewBindingFragment<ImageWithIncludesBinding, TravelSearchResultHeaderIntent, TravelSearchResultHeaderViewState>() {

    private val requestCodeSortFilters = 1000
    private val notFoundCode = "404"

    private val updateDateIntent = K5.c_2.J<TravelSearchResultHeaderIntent.UpdateDate>()
    private val pickUpAndDropOffTitlesIntent = K5.c_2.J<TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles>()
    private val prepareDateChoosingIntent = K5.c_2.J<TravelSearchResultHeaderIntent.PrepareDateChoosing>()

    private lateinit var pickupDropOffCities: PickupDropOffCitiesUIModel
    private lateinit var filters: TravelSearchResultFiltersUiModel
    private var dateToSelect: DateTimeUiModel? = null
    private lateinit var selectedDate: DateTimeUiModel

    private var sessionId: String? = null

    @Inject
    lateinit var viewModel: TravelSearchResultHeaderViewModel

    override fun createBinding() = ImageWithIncludesBinding.inflate(layoutInflater)

    override fun createViewModel(): TravelSearchResultHeaderViewModel = viewModel

    override fun getIntents() = e6.n_2.w(updateDateIntent, pickUpAndDropOffTitlesIntent, prepareDateChoosingIntent)

    private var listener: TravelSearchCallbacks? = null

    private val dateToSelectArgument: DateTimeUiModel?
        private get() = requireArguments().get("DATE_TO_SELECT_KEY") as DateTimeUiModel?

    private val dropOffLocationArgument: SelectedPlaceUiModel
        private get() = requireArguments().get("DROP_OFF_LOCATION_KEY") as SelectedPlaceUiModel

    private val pickupLocationArgument: SelectedPlaceUiModel
        private get() = requireArguments().get("PICKUP_LOCATION_KEY") as SelectedPlaceUiModel

    /**
     * The day count is truncated toward zero and then 1 is added. Choosing the current calendar
     * day gives 0 + 1 = 1, and tomorrow at midnight, less than a full day away, also gives 1.
     */
    private fun daysFromToday(selectedYear: Int, selectedMonth: Int, selectedDay: Int): Int = Days.daysBetween(DateTime.now(), DateTime(selectedYear, selectedMonth, selectedDay, 0, 0)).l() + 1

    /**
     * The loading layout and the header content are shown one at a time. The listener is told
     * about every change.
     */
    private fun setLoadingState(isLoading: Boolean) {
        val loadingLayout = binding.travelHeaderLoadingLayout.travelHeaderLoadingLayout
        listener?.onLoadingChanged(isLoading)
        if (isLoading) {
            loadingLayout.c()
            visible(loadingLayout)
            hideRoot(binding.travelHeaderLayout)
        } else {
            loadingLayout.d()
            gone(loadingLayout)
            showRoot(binding.travelHeaderLayout)
        }
    }

    private fun trackScreenLoaded() {
        EventDispatcher.onOpenHomeDatePicker(
                ActionOpenHomeDatePickerEvent(
                        source = ScreenSearchResultsEvent.SearchResultsSource.SEARCH_RESULTS_LOADED_SCREEN
                )
        )
    }

    private fun trackDateSelected(selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        EventDispatcher.dispatch(
                ActionSelectTravelSearchDateEvent(
                        daysInAdvanced = daysFromToday(selectedYear, selectedMonth, selectedDay),
                        source = ScreenSearchResultsEvent.SearchResultsSource.SEARCH_RESULTS_LOADED_SCREEN
                )
        )
    }

    private fun trackFiltersApplied() {
        EventDispatcher.onActionApplyTravelSearchResultFiltersEvent(
                ActionApplyTravelSearchResultFiltersEvent(
                        filtersCount = filters.countActiveFilters(),
                        timeFilters = filters.departureTime.selectedLabels.joinToString(),
                        operatorFilters = filters.operatorFilter.selectedLabels.joinToString(),
                        pickupStationFilters = filters.pickupStations.findSelectedStation()?.code,
                        dropOffFilters = filters.dropOffStation.findSelectedStation()?.code,
                        sortingOption = filters.sorting.findSelectedOption()?.code,
                        sessionId = sessionId
                )
        )
    }

    /**
     * Sets the applied-filters marker, stores the filters, and then tells the listener.
     * pickupDropOffCities and selectedDate must already be set by a successful configuration load,
     * or this throws.
     */
    fun applyFilters(filters: TravelSearchResultFiltersUiModel) {
        binding.travelHeaderLayout.filtersAppliedView.apply {
            if (filters.filtersApplied) visible(this)
            else gone(this)
        }
        this.filters = filters
        listener?.onSearchUpdated(selectedDate, TravelSearchConfigurationsUIModel(pickupDropOffCities, filters))
        trackFiltersApplied()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The date argument may be null. It is passed on as-is, so the first title request can run
        // without a date.
        dateToSelect = dateToSelectArgument
        pickUpAndDropOffTitlesIntent.accept(TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles(pickupLocationArgument, dropOffLocationArgument, dateToSelect))

        binding.travelHeaderLayout.footerText.setOnClickListener {
            prepareDateChoosingIntent.accept(TravelSearchResultHeaderIntent.PrepareDateChoosing)
        }

        binding.imageView.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.travelHeaderLayout.contentLayout.setOnClickListener {
            openFilters()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeSortFilters) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK with a non-null "filters_extra" applies filters. A cancelled or
                // empty result leaves the current filters unchanged.
                val filters = data?.getParcelableExtraCompat("filters_extra") as TravelSearchResultFiltersUiModel?
                filters?.let {
                    applyFilters(it)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement TravelSearchCallbacks. Any other host fails at attach
        // time.
        if (context is TravelSearchCallbacks) {
            listener = context
        } else throw m_2(context.javaClass.simpleName + " must implements travelSearchResultHeaderFragmentListener")
    }

    fun openFilters() {
        // A new filters model is built from the current parts and passed to the sort-and-filters
        // screen. Its result comes back through onActivityResult under requestCodeSortFilters.
        val mappedFilters = TravelSearchResultFiltersUiModel(filters.pickupStations, filters.dropOffStation, filters.departureTime, filters.operatorFilter, filters.priceRangeFilter, filters.sorting)
        TravelSortAndFiltersActivity.launch(this, mappedFilters, requestCodeSortFilters)
    }

    override fun render(viewState: TravelSearchResultHeaderViewState) {
        val prepareDateChoosingViewState = viewState.prepareDateChoosingViewState
        val getSearchConfigurationsViewState = viewState.getSearchConfigurationsViewState
        val updateDateViewState = viewState.updateDateViewState
        // The date picker is opened only on success of the preparation step. trackScreenLoaded
        // fires each time the dialog is shown.
        prepareDateChoosingViewState.consumeState(shouldNotify = true) {
            onSuccess {
                MultiActionDialog.newInstance(
                        minDate = it.minDate,
                        title = getString(R.string.timeInputTickerHeaderLabelTitle),
                        selectedTime = it.selectedTravelDate,
                        callback = object : MultiActionDialog.DatePickerListener {
                            override fun onDateSelected(year: Int, month: Int, day: Int) {
                                updateDateIntent.accept(TravelSearchResultHeaderIntent.UpdateDate(year, month, day))
                                // Analytics records how many days ahead the picked date is, using
                                // daysFromToday.
                                trackDateSelected(year, month, day)
                            }
                        }
                ).show(requireFragmentManager(), MultiActionDialog::class.java.simpleName)
                trackScreenLoaded()
            }
        }

        updateDateViewState.consume {
            onSuccess {
                binding.travelHeaderLayout.footerText.text = it.dateMonthNameYear + " (" + it.dayName + ")"
                selectedDate = it
                // The titles are requested again with the new date, so the search runs for the day
                // just picked.
                pickUpAndDropOffTitlesIntent.accept(TravelSearchResultHeaderIntent.InitializePickUpAndDropOffTitles(pickupLocationArgument, dropOffLocationArgument, selectedDate))
            }

            onError {
                // A null error message falls back to the generic retry text.
                showMessage(this@TravelSearchResultHeaderFragment, it ?: getString(R.string.global_genericErrorWithRetry))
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
                if (it is TravelSearchResultHeaderViewState.SearchResult.ResultSuccess) {
                    val pickupAllStations = TravelSearchFilterOptionUiModel(
                            label = getString(R.string.allStationsLabelTitle),
                            code = "ALL_STATIONS_CODE",
                            tokenId = "",
                            selected = false,
                    )

                    val dropOffAllStations = TravelSearchFilterOptionUiModel(
                            label = getString(R.string.allStationsLabelTitle),
                            code = "ALL_STATIONS_CODE",
                            tokenId = "",
                            selected = false,
                    )

                    // The loaded filters replace any earlier ones. openFilters and applyFilters
                    // read this field, and it is lateinit, so they fail until a successful
                    // configuration result has arrived.
                    filters = it.travelSearchConfigurations.travelSearchResultFilters

                    // An "all stations" option is put in front of the pickup stations loaded from
                    // the configuration, so it is always the first pickup option. Its code is a
                    // fixed marker, and it starts unselected.
                    val pickupList: MutableList<TravelSearchFilterOptionUiModel> = mutableListOf(pickupAllStations).apply {
                        addAll(filters.pickupStations.filterOptions)
                    }

                    // The drop-off list gets its own "all stations" instance, so changing one
                    // option never touches the other list.
                    val dropOffList: MutableList<TravelSearchFilterOptionUiModel> = mutableListOf(dropOffAllStations).apply {
                        addAll(filters.dropOffStation.filterOptions)
                    }

                    pickupDropOffCities = it.travelSearchConfigurations.pickupDropOffCities

                    filters.pickupStations.setFilterOptions(pickupList)
                    filters.dropOffStation.setFilterOptions(dropOffList)

                    binding.travelHeaderLayout.apply {
                        showRoot(this)
                        viewDropPickupCity.text = pickupDropOffCities.pickup
                        viewDropOffCity.text = pickupDropOffCities.dropOff
                        footerText.text = it.selectedTravelDate.dateMonthNameYear + " (" + it.selectedTravelDate.dayName + ")"
                        selectedDate = it.selectedTravelDate
                        // A fresh configuration load hides the applied-filters marker until
                        // filters are applied again.
                        gone(filtersAppliedView)
                        listener?.onSearchUpdated(selectedDate, TravelSearchConfigurationsUIModel(pickupDropOffCities, filters))
                    }
                } else if (it is TravelSearchResultHeaderViewState.SearchResult.ResultFailure) {
                    // selectedDate is set on failure as well, so a later applyFilters call reports
                    // the date that was searched.
                    selectedDate = it.selectedTravelDate
                    binding.travelHeaderLayout.apply {
                        hideRoot(this)

                        // A not-found result is handed to the listener, any other error is shown
                        if (it.errorCode.toString() == notFoundCode) {
                            listener?.onSearchResult(it.selectedTravelDate)
                        } else {
                            showMessage(this@TravelSearchResultHeaderFragment, getString(R.string.global_genericErrorWithRetry))
                        }
                    }
                }
            }
        }
    }

    fun collapseHeader() {
        binding.travelHeaderLayout.root.apply {
            // The collapse is started only when the header is not already fully collapsed
            // (progress 1).
            if (progress != 1f) {
                G0()
            }
        }
    }

    // 500 scrolled pixels move the header through its whole transition
    fun scrollHeader(scrolledPixels: Int) {
        binding.travelHeaderLayout.root.apply {
            // Each scrolled pixel adds 1/500 of the transition, clamped to 0..1. From progress
            // 0.5, a scroll of 100 gives 0.7, a scroll of 400 stops at 1, and a scroll of -300
            // stops at 0.
            progress = min(max(0f, progress + scrolledPixels / 500f), 1f)
        }
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    companion object {
        /**
         * The three values are stored under the same keys that the argument getters read. The date
         * may be null.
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
