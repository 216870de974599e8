/*
 * Shows a list of time selectors in a RecyclerView, keeps at most one time selected, and scrolls
 * to the selector that matches a given trip. A tap from the adapter goes through
 * toggleTimeSelector, which copies the list with the new selection state, resubmits it to the
 * adapter and reports the change to the ServiceInjector. scrollToTrip takes the same path in
 * silent mode, so the listener is not notified, and then starts a smooth scroll. The timeSelectors
 * field is what the adapter is fed from and is replaced as a whole on each change.
 * onActivityCreated must build the adapter before setTimeSelectors or scrollToTrip is called, and
 * create() must supply the listener.
 */
package app.injection2

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.ext.isRightToLeft
import app.intents.IntentHandler
import app.intents.ViewState
import app.ui.binding.RecyclerListBinding2
import app.ui.model.TimeSelectorUiModel
import app.ui.model.Trip
import biometric.DateFormatter
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import io.galvito.customer.features.booking.search.SearchResultsActivity
import java.util.Locale

class TimeSelectorsFragment : HiltFragmentBaseB<RecyclerListBinding2, NoIntent, ViewState>() {

    // Injection
    lateinit var dateTimeFormatter: DateFormatter

    // View Model
    override fun createViewModel() = IntentHandler
    /**
     * No intents are emitted and render ignores state, so the host drives this fragment only
     * through direct method calls.
     */
    override fun intents(): Observable<NoIntent> = Observable.empty()
    override fun render(viewState: ViewState) {}

    override fun createBinding() = RecyclerListBinding2.inflate(layoutInflater)

    // Listener
    private lateinit var timeSelectorsListener: ServiceInjector

    // Adapter
    private lateinit var timeSelectorsAdapter: TimeSlotAdapter

    // Data
    private var timeSelectors = listOf<TimeSelectorUiModel>()

    /**
     * Set on taps and on silent selection alike, even when a tap deselects the item, so it holds
     * the ISO-formatted time of the last toggled selector.
     */
    var selectedTimeText: String? = null
        private set

    // Scroller
    private var smoothScroller: LinearSmoothScroller? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Adapter
        val context = requireContext()
        // Taps arrive with the item and its adapter position and take the non-silent path, so the
        // listener hears about them.
        timeSelectorsAdapter =
            TimeSlotAdapter({ timeSelector, position ->
                toggleTimeSelector(timeSelector, position, false)
            }, dateTimeFormatter)

        binding.recyclerView.apply {
            adapter = timeSelectorsAdapter

            // Layout
            (layoutManager as? LinearLayoutManager)?.setReverseLayout(
                Locale.getDefault().isRightToLeft()
            )
        }

        // A single scroller instance is reused for every later scroll request.
        smoothScroller =
            TimeSelectorSmoothScroller(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Data
    fun setTimeSelectors(timeSelectors: List<TimeSelectorUiModel>) {
        this.timeSelectors = timeSelectors
        timeSelectorsAdapter.submitList(timeSelectors)
    }

    /**
     * Matching compares only milliseconds of the day, so any selector with the same clock time
     * matches; a trip picked up at 08:30 matches the first selector whose time-of-day value is
     * 30,600,000. If none matches, nothing is selected or scrolled.
     */
    fun scrollToTrip(targetTrip: Trip, scrollDirection: SearchResultsActivity.ScrollDirection) {
        val tripTimeSelector = findTimeSelectorIndex(targetTrip)

        val targetTimeSelectorIndex =
            timeSelectors.indexOfFirst { it.time.localDate.millisOfDay() == tripTimeSelector }

        if (targetTimeSelectorIndex == -1) return

        selectTimeSelectorSilently(targetTimeSelectorIndex)
        scrollToTimeSelector(targetTimeSelectorIndex, scrollDirection)
    }

    // Time Slots
    private fun selectTimeSelectorSilently(targetTimeSelectorIndex: Int) {
        val timeSelector = timeSelectors[targetTimeSelectorIndex]

        // Skips the rebuild and resubmit when the selector is already selected, since a silent
        // toggle would only set it again.
        if (timeSelector.selected) return

        toggleTimeSelector(timeSelector, targetTimeSelectorIndex, true)
    }

    private fun toggleTimeSelector(
        toggledTimeSelector: TimeSelectorUiModel, selectedPosition: Int, isSilent: Boolean
    ) {
        // A silent selection always selects, while a tap flips the current state, so tapping the
        // selected item leaves nothing selected.
        val isSelected = if (isSilent) true  // selectTimeSelectorSilently
        else toggledTimeSelector.selected.not() // clicked by user

        selectedTimeText = dateTimeFormatter.formatIsoDateOf(toggledTimeSelector.time)
        updateSelectionStates(isSelected, toggledTimeSelector)

        // Only user taps reach the listener, so a selection made by scrollToTrip is not reported
        // back to the host.
        if (isSilent.not()) {// clicked by user
            timeSelectorsListener.onServiceEvent(
                toggledTimeSelector.time,
                selectedPosition,
                isSelected
            )
        }
    }

    private fun updateSelectionStates(
        selectedNewState: Boolean, toggledTimeSelector: TimeSelectorUiModel
    ) {
        // Items are matched by time, not position: each item whose time equals the toggled one
        // takes the new state, all others are cleared, and the copied list is resubmitted.
        timeSelectors.map {
            if (it.time == toggledTimeSelector.time) it.copy(selected = selectedNewState)
            else it.copy(selected = false) // clear other selections
        }.also { updatedItems ->
            setTimeSelectors(updatedItems)
        }
    }

    /**
     * When nothing is visible, both positions are RecyclerView.NO_POSITION (-1), so every valid
     * index counts as off screen.
     */
    private fun isOffScreen(targetTimeSelectorIndex: Int): Boolean {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        return !IntRange(
            firstVisibleItemPosition,
            lastVisibleItemPosition
        ).contains(targetTimeSelectorIndex)
    }

    // Scroller
    private fun scrollToTimeSelector(
        targetTimeSelectorIndex: Int,
        scrollDirection: SearchResultsActivity.ScrollDirection
    ) {
        // UP aims one item before the target; DOWN aims past it by the visible span minus two.
        // With target 10 and visible positions 3 to 8, DOWN gives 10 + 5 - 2 = 13.
        val scrollToIndex = when (scrollDirection) {
            SearchResultsActivity.ScrollDirection.UP -> targetTimeSelectorIndex - 1
            SearchResultsActivity.ScrollDirection.DOWN -> targetTimeSelectorIndex + getVisibleItemCount() - 2
        }

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        smoothScroller?.apply {
            setTargetPosition(
                when {
                    // The offset index is clamped to the list bounds; for target 0 going UP, -1
                    // becomes 0. When the target is off screen, the scroll goes to the target
                    // itself.
                    scrollToIndex < 0 -> 0 // scroll to first item
                    scrollToIndex >= timeSelectors.size -> timeSelectors.size - 1 // scroll to last item
                    isOffScreen(targetTimeSelectorIndex).not() -> {
                        scrollToIndex
                    }
                    else -> targetTimeSelectorIndex
                }
            )
        }

        // A new scroll starts only when the shared scroller is not already running, so a scroll in
        // progress is not restarted.
        if (smoothScroller != null && !smoothScroller!!.isRunning()) layoutManager.startSmoothScroll(
            smoothScroller
        )
    }

    /**
     * Returns the difference between the last and first visible positions; positions 3 to 7 give
     * 4.
     */
    private fun getVisibleItemCount(): Int {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        return lastVisibleItem - firstVisibleItem
    }

    // Find time selector by trip
    private fun findTimeSelectorIndex(targetTrip: Trip) = when (targetTrip) {
        is Trip.FixedTrip -> {
            // Each trip kind reduces to milliseconds since midnight of its pickup time, the value
            // scrollToTrip compares against each selector.
            targetTrip.pickupTime.localDate.millisOfDay()
        }
        is Trip.DynamicTrip -> {
            // Dynamic trips use the earliest time of their pickup window.
            targetTrip.pickupTimeWindow.min.localDate.millisOfDay()
        }
        is Trip.TravelTrip -> {
            targetTrip.pickupTime.localDate.millisOfDay()
        }
    }

    // Helper calsses
    class TimeSelectorSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns milliseconds per pixel as 100 ms per inch of travel, whatever the density; at
         * 400 dpi that is 0.25 ms per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            100f / displayMetrics.densityDpi
    }

    // Create
    companion object Factory {
        /**
         * The listener is set only here, and the tap path in toggleTimeSelector requires it.
         */
        fun create(timeSelectorsListener: ServiceInjector): TimeSelectorsFragment {
            val fragment =
                TimeSelectorsFragment()
            fragment.timeSelectorsListener = timeSelectorsListener
            return fragment
        }
    }
}
