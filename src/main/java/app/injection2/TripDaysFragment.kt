/*
 * Loads the trip days for a pickup and drop-off pair, shows them in a list and preselects a
 * requested date. onCreate reads the locations and optional date from the arguments, and
 * onActivityCreated then pushes a GetTripsDays intent. Both intent streams are merged for the view
 * model, whose state comes back through render in two parts. The days part drives the loading
 * shimmer, the list and an error toast; the selection part is forwarded to the host activity,
 * which must implement ListInjector. A successful load emits an initial SelectDate before the
 * adapter is bound, and each later tap emits another SelectDate, whose result returns through
 * render.
 */
package app.injection2

import android.content.Context
import android.os.Bundle
import app.analytics.events.DataSearchResultsEvent
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import app.place.SelectedPlaceUiModel
import app.resources.R
import app.trips.search.TripDaysViewModel
import app.trips.search.TripDaysViewState
import app.ui.binding.ListContainerBinding
import app.ui.model.DateTimeUiModel
import app.ui.model.TripDayUiModel
import biometric.DateFormatter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.presentation.features.booking.search.TripDaysIntent

class TripDaysFragment :
    HiltFragmentBaseC<ListContainerBinding, TripDaysIntent, TripDaysViewState>() {

    // Injection
    lateinit var viewModel: TripDaysViewModel
    lateinit var dateTimeFormatter: DateFormatter

    // Data
    lateinit var pickUpLocation: SelectedPlaceUiModel
    lateinit var dropOffLocation: SelectedPlaceUiModel
    /**
     * Optional; when it is null or matches no loaded day, the first day is selected.
     */
    private var dateToSelect: DateTimeUiModel? = null

    // Listener
    private var daysFragmentListener: ListInjector? = null

    // Adapter
    private lateinit var daysAdapter: DayAdapter
    /**
     * After each non-empty load it holds the number of days, and it is passed to the host as the
     * last argument of onEvent.
     */
    private var selectedDayPosition: Int = 0

    // Intent
    private val getTripsDaysIntent: PublishSubject<TripDaysIntent.GetTripsDays> = PublishSubject.create()

    private val selectDateIntent: PublishSubject<TripDaysIntent.SelectDate> = PublishSubject.create()

    override fun createViewModel() = viewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Uses the locations that readArguments filled in onCreate, which runs before this
        // callback.
        getTripsDaysIntent.onNext(TripDaysIntent.GetTripsDays(pickUpLocation, dropOffLocation))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement ListInjector, otherwise attaching the fragment
        // fails at once.
        if (context !is ListInjector) throw ClassCastException(
            "${context.javaClass.simpleName} must implements ListInjector"
        )

        // Nullable and always called with ?., so render skips host callbacks while it is unset.
        daysFragmentListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        requireArguments().apply {
            // Pickup and drop-off are cast to non-null types, so reading either one throws if it
            // is missing; the date may be absent and then stays null.
            pickUpLocation = get(PICKUP_LOCATION_KEY) as SelectedPlaceUiModel
            dropOffLocation = get(DROP_OFF_LOCATION_KEY) as SelectedPlaceUiModel
            dateToSelect = get(DATE_TO_SELECT_KEY) as DateTimeUiModel?
        }
    }

    /**
     * The load request and the day selections reach the view model as one stream.
     */
    override fun intents(): Observable<TripDaysIntent> = Observable.merge(
        getTripsDaysIntent, selectDateIntent
    )

    override fun render(viewState: TripDaysViewState) {
        val daysViewState = viewState.getTripsDaysViewState
        val selectDayViewState = viewState.selectDayViewState

        daysViewState.consume {
            onLoading {
                setLoadingState(it)
            }
            onSuccess { days ->
                if (days.isNotEmpty()) {
                    // The host receives the days and the chosen index before the adapter is bound.
                    val selectedDayIndex =
                        findSelectedDayIndex(days)

                    daysFragmentListener?.onItems(days, selectedDayIndex)

                    bindDays(days, selectedDayIndex)
                    selectedDayPosition = days.size
                } else {
                    // An empty result is sent to analytics with zero counts and null details. The
                    // host is then told it is ready, and the list is never shown.
                    EventDispatcher.onDataSearchResultsEvent(
                        DataSearchResultsEvent(
                            daysCount = 0,
                            resultsCount = 0,
                            dynamicResults = false,
                            dynamicCount = 0,
                            percentageOfPremium = null,
                            tripCategoryType = null,
                            searchSessionId = null,
                            rideDate = null,
                            recommendedTripAvailable = false,
                            recommendedTripId = null,
                            rank = null
                        )
                    )
                    daysFragmentListener?.onReady()
                }
            }
            onError {
                // Shows the error message when there is one, otherwise the generic retry text.
                activity?.showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        selectDayViewState.consume {
            // Destructures the selected day, its position and whether it is the initial selection.
            // The fragment's own field has the same name, so it is reached through
            // this@TripDaysFragment.
            onSuccess { (selectedDay, selectedDayPosition, isInitialSelection) ->
                daysFragmentListener?.onEvent(
                    selectedDay,
                    selectedDayPosition,
                    isInitialSelection,
                    this@TripDaysFragment.selectedDayPosition
                )
            }
        }
    }

    // Days
    private fun setLoadingState(isLoading: Boolean) = with(binding.includeHeader.shimmerLayout) {
        // While loading, the shimmer is shown and animated; afterwards it is hidden and stopped.
        if (isLoading) {
            visible()
            startShimmer()
        } else {
            gone()
            stopShimmer()
        }
    }

    private fun bindDays(days: List<TripDayUiModel>, initialSelectedDayPosition: Int) {
        // The initial choice is sent as an intent flagged isInitialSelection = true, so the host
        // can tell it apart from taps, which are flagged false.
        selectDateIntent.onNext(
            TripDaysIntent.SelectDate(
                days[initialSelectedDayPosition],
                initialSelectedDayPosition,
                isInitialSelection = true
            )
        )

        // The adapter starts with the same position highlighted, and each tap emits a non-initial
        // SelectDate with the tapped day and position.
        daysAdapter = DayAdapter(
            initialSelectedDayPosition, dateTimeFormatter
        ) { position, day ->
            selectDateIntent.onNext(
                TripDaysIntent.SelectDate(day, position, isInitialSelection = false)
            )
        }

        binding.listView.apply {
            visible()
            adapter = daysAdapter

            // The selected position is read when the 2000 ms delay ends, not when the action is
            // posted, so a tap made during the delay decides where the list scrolls.
            postDelayed({
                smoothScrollToPosition(daysAdapter.getSelectedPosition())
            }, 2000L)
        }.also {
            // The days are submitted after the adapter is attached to the list.
            daysAdapter.submitList(
                days
            )
        }
    }

    private fun findSelectedDayIndex(days: List<TripDayUiModel>): Int {
        // Days are compared by their year-month-day text, so the time of day is ignored. A
        // requested date equal to the fourth day gives 3, and a missing or unmatched date gives 0.
        return dateToSelect?.let { targetDate ->
            days.indexOfFirst { day ->
                dateTimeFormatter.formatYearMonthDay(
                    day.date
                ) == dateTimeFormatter.formatYearMonthDay(
                    targetDate
                )

            }.takeIf { it != -1 }
        } ?: 0
    }

    override fun createBinding() = ListContainerBinding.inflate(layoutInflater)

    companion object Factory {
        // Argument keys shared by create and readArguments.
        const val PICKUP_LOCATION_KEY = "PICKUP_LOCATION_KEY"
        const val DROP_OFF_LOCATION_KEY = "DROP_OFF_LOCATION_KEY"
        const val DATE_TO_SELECT_KEY = "DATE_TO_SELECT_KEY"

        fun create(
            pickupLocation: SelectedPlaceUiModel,
            dropOffLocation: SelectedPlaceUiModel,
            dateToSelect: DateTimeUiModel?
        ): TripDaysFragment {
            val fragment =
                TripDaysFragment()
            val arguments = Bundle()
            // All three values go in as parcelables, with the date possibly null; readArguments
            // relies on this factory to supply the locations.
            arguments.putParcelable(PICKUP_LOCATION_KEY, pickupLocation)
            arguments.putParcelable(DROP_OFF_LOCATION_KEY, dropOffLocation)
            arguments.putParcelable(DATE_TO_SELECT_KEY, dateToSelect)

            fragment.arguments = arguments

            return fragment
        }
    }
}
