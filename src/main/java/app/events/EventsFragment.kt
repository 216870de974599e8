/*
 * Shows a home-screen widget with up to six featured events. intents emits Initialize, and the
 * view model's states come back through render. A successful result with events hides the shimmer
 * and fills the list. An empty result or an error removes the widget through sendWidgetEvent.
 * Tapping an event or "view all" logs an analytics event and then starts an activity. That
 * activity receives the city bounds from the fragment arguments and the location stored by the
 * request made in onCreate.
 */
package app.events

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.ActionClickEvent
import app.analytics.events.ActionClickViewAllEvent
import app.analytics.events.ActionClickViewAllEvent.ViewAllSource
import app.analytics.events.ActionSelectEventStationDropoff.EventStationSource
import app.dispatch.EventDispatcher
import app.explore.state.ExploreViewModel
import app.explore.state.ExploreViewState
import app.ext.gone
import app.ext.visible
import app.session2.SessionHost
import app.session2.StateProvider
import app.session2.WidgetEvent
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import app.ui.binding.RecyclerWithButtonBinding
import app.ui.model.BoundsUiModel
import app.ui.model.EventItem
import app.ui.model.LocationUiModel
import app.ui.model.StationSelectionType
import biometric.DateFormatter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity
import io.galvito.customer.features.booking.landing.events.ListEventsActivity
import io.galvito.presentation.features.booking.explore.ExploreIntent
import javax.inject.Inject
import widget.model.WidgetType

class EventsFragment : TalreTraReducer<RecyclerWithButtonBinding, ExploreIntent, ExploreViewState>(),
    SessionHost {

    /**
     * Stays null until the location callback runs, so any screen launched before then receives a
     * null location.
     */
    private var selectedLocation: LocationUiModel? = null

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * newInstance is the only place that stores CITY_BOUNDS_EXTRA; a fragment built any other way
     * reads null cityBounds.
     */
    companion object FACTORY {
        private const val CITY_BOUNDS_EXTRA = "CITY_BOUNDS_EXTRA"

        fun newInstance(cityBounds: BoundsUiModel) = EventsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CITY_BOUNDS_EXTRA, cityBounds)
            }
        }
    }

    /**
     * Read from arguments on every access rather than cached, and Fragment arguments are restored
     * when the fragment is recreated.
     */
    private val cityBounds: BoundsUiModel?
        get() = arguments?.getParcelable(CITY_BOUNDS_EXTRA)

    @Inject
    override lateinit var viewModel: ExploreViewModel

    override fun createBinding(): RecyclerWithButtonBinding {
        return RecyclerWithButtonBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createLocationManager returns null when the host activity is not an AppCompatActivity;
        // then no location is requested.
        createLocationManager()?.requestLocation({
            selectedLocation = it
        })
    }

    private fun hideShimmer() {
        binding.headerInclude.shimmer.also {
            it.stopShimmer()
            it.gone()
        }
    }

    private fun showEvents(events: List<EventItem.FeaturedEvent>) {
        with(binding) {
            actionButton.visible()
            labelText.visible()
            // A new adapter is built on every successful render, so each result replaces the list
            // outright instead of being diffed against the previous one.
            val adapter = EventsAdapter(dateTimeFormatter) { event, position ->
                EventDispatcher.onActionClickEvent(
                    ActionClickEvent(
                        eventId = event.id,
                        index = position + 1
                    )
                )

                SelectEventStationActivity.start(
                    requireActivity(),
                    event,
                    StationSelectionType.SELECTING_DROPOFF,
                    selectedLocation,
                    cityBounds,
                    EventStationSource.EXPLORE_HOME
                )
            }
            adapter.submitList(events)
            recyclerView.adapter = adapter

            actionButton.setOnClickListener {
                onViewAllClicked(it)
            }
        }
    }

    private fun onViewAllClicked(view: View) {
        EventDispatcher.onActionClickViewAllEvent(ActionClickViewAllEvent(ViewAllSource.HOME_SCREEN))
        ListEventsActivity.start(requireActivity(), cityBounds, selectedLocation)
    }

    /**
     * Loading does nothing, so the shimmer keeps running until a success or error state arrives.
     */
    override fun render(viewState: ExploreViewState) = viewState.consume {

        onLoading { }

        onSuccess {
            hideShimmer()
            if (it.eventsCategory.isNotEmpty()) {
                // A result of 10 events shows the first 6; the "view all" button opens the full
                // list.
                showEvents(it.eventsCategory.take(6))
            } else {
                // An empty result removes the whole widget instead of showing an empty section.
                openEventsTab()
            }
        }

        onError {
            hideShimmer()
            openEventsTab()
        }

    }

    private fun openEventsTab() {
        sendWidgetEvent(WidgetEvent.OnRemoveWidget(WidgetType.EVENTS))
    }

    override fun widgetHost(): StateProvider? {
        return findWidgetHost()
    }

    override fun intents(): Observable<ExploreIntent> {
        // A BehaviorSubject with a default value hands Initialize to each new subscriber right
        // away.
        return BehaviorSubject.createDefault(ExploreIntent.Initialize)
    }

    private fun createLocationManager(): LocationManager? {
        if (activity is AppCompatActivity) {
            return LocationManager(activity as AppCompatActivity)
        }
        return null
    }

}
