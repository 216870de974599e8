/*
 * Shows the days keyed in a trips-by-day map as a selectable list and reports the chosen day with
 * its trips to the host activity. newInstance sets the map and preselected day, onAttach requires
 * the host to be the listener, and onActivityCreated builds the list and reports the preselected
 * day at once.
 */
package app.booking.alternatetrip

import android.content.Context
import android.os.Bundle
import app.ext.gone
import app.ext.visible
import app.injection2.DayAdapter
import app.intents.IntentHandler
import app.intents.ViewState
import app.booking.alternatetrip.AlternateTripDaysBinding as ListSectionBinding
import app.ui.model.DateTimeUiModel
import app.ui.model.MappedTripDaysToTripsUiModel
import app.ui.model.TripDayUiModel
import biometric.DateFormatter
import io.galvito.customer.common.nomvi.NoIntent
import javax.inject.Inject

class AlternateTripDaysFragment : HiltBaseFragment<ListSectionBinding, NoIntent, ViewState>() {
    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * Set only by newInstance; while null, loadDays does nothing and the day list stays hidden.
     */
    private var tripDays: MappedTripDaysToTripsUiModel? = null
    private var selectedDay: DateTimeUiModel? = null
    private var listener: AlternateTripDaysFragmentListener? = null
    private lateinit var daysAdapter: DayAdapter
    private var dayCount = 0
    override fun createViewModel() = IntentHandler

    override fun createBinding() = ListSectionBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The shimmer is shown and hidden around a synchronous loadDays, so it is already off
        // again when this method returns.
        setLoading(true)
        loadDays()
        setLoading(false)
    }

    private fun loadDays() {
        tripDays?.run {
            // Each map key becomes a day with an empty trip list; a day's trips are looked up from
            // the map only when that day is reported.
            val tripsByDay = tripsGroupedByDays.keys.map { TripDayUiModel(it, emptyList()) }
            if (tripsByDay.isNotEmpty()) {
                showDays(tripsByDay, findSelectedDayIndex(tripsByDay))
                dayCount = tripsByDay.size
            } else {
                // With no days, the host is told to clear its content instead of showing a list.
                listener?.clear()
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.datesLoadingLayout.root.visible()
            binding.datesLoadingLayout.root.startShimmer()
        } else {
            binding.datesLoadingLayout.root.gone()
            binding.datesLoadingLayout.root.stopShimmer()
        }
    }

    /**
     * Returns the index whose isoDate equals selectedDay's, or 0 when no day is preselected or
     * none matches; with three days and the second one selected it returns 1.
     */
    private fun findSelectedDayIndex(tripDays: List<TripDayUiModel>): Int {
        var selectedDayFound = 0
        selectedDay?.let { day ->
            for ((index, value) in tripDays.withIndex()) {
                if (value.date.isoDate == day.isoDate) {
                    selectedDayFound = index
                    break
                }
            }
        }
        return selectedDayFound
    }

    private fun showDays(
        tripsByDay: List<TripDayUiModel>,
        initialSelectedDayPosition: Int
    ) {
        // Reports the starting day before the adapter exists, so the host shows its trips without
        // a click; orEmpty turns a missing key into an empty list.
        listener?.showTrips(
            tripsByDay[initialSelectedDayPosition],
            tripDays?.tripsGroupedByDays?.get(tripsByDay[initialSelectedDayPosition].date).orEmpty(),
            initialSelectedDayPosition
        )
        // Each click reports the tapped day, its trips from the same map and its position.
        daysAdapter = DayAdapter(initialSelectedDayPosition, dateTimeFormatter) { position, tripDay ->
            listener?.showTrips(
                tripDay,
                tripDays?.tripsGroupedByDays?.get(tripDay.date).orEmpty(),
                position
            )
        }
        binding.daysRecyclerView.adapter = daysAdapter
        binding.daysRecyclerView.visible()
        daysAdapter.submitList(tripsByDay)
    }

    override fun render(viewState: ViewState) {
        // no-op
    }

    override fun intents(): io.reactivex.Observable<NoIntent> {
        return io.reactivex.Observable.empty()
    }

    companion object {
        fun newInstance(mappedTripDaysToTripsUiModel: MappedTripDaysToTripsUiModel, selectedDay: DateTimeUiModel?) =
            AlternateTripDaysFragment().also {
                it.tripDays = mappedTripDaysToTripsUiModel
                it.selectedDay = selectedDay
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not the listener makes attach fail with ImplementationException.
        if (context is AlternateTripDaysFragmentListener) {
            this.listener = context
        } else {
            throw app.core.ImplementationException(context.javaClass.simpleName + " must implements AlternateTripDaysFragmentListener")
        }
    }
}
