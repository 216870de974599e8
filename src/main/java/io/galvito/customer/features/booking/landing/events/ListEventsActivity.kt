/*
 * Shows a list of events in a shimmer-backed list screen and lets the user pick one to book a
 * dropoff at an event station. The intent stream is a single ListEventsIntent, and the injected
 * viewModel is handed back through createViewModel. render reacts to the view state's loading,
 * success and error callbacks. Clicking an event logs an explore-select analytics action and opens
 * SelectEventStationActivity, passing the bounds and location that start() put into the launching
 * Intent.
 */
package io.galvito.customer.features.booking.landing.events

import app.analytics.events.ActionExploreSelect
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.ExploreEntryPoint
import analytics.TripCategory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ListShimmerBinding
import app.events.ui.EventsAdapter
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity
import io.galvito.presentation.features.booking.explore.ListEventsIntent
import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel
import app.ui.model.StationSelectionType
import resources.R
import app.dispatch.EventDispatcher
import app.explore.state.ListEventsViewModel
import app.explore.state.ListEventsViewState
import app.state.ViewState2
import javax.inject.Inject

class ListEventsActivity : ListEventsActivityBase() {
    @Inject
    lateinit var viewModel: ListEventsViewModel

    private lateinit var eventsAdapter: EventsAdapter

    /**
     * Reads the extras on every access; the `!!` throws if the Intent carries no extras bundle at
     * all, while a missing key just yields null through the nullable cast. The key must match the
     * one written in start().
     */
    private val cityBounds: BoundsUiModel?
        get() = intent.extras!!.get("CITY_BOUNDS") as BoundsUiModel?

    private val currentLocation: LocationUiModel?
        get() = intent.extras!!.get("CURRENT_LOCATION") as LocationUiModel?

    override fun createBinding() = ListShimmerBinding.inflate(layoutInflater)

    private val screenBinding: ListShimmerBinding
        get() = binding as ListShimmerBinding

    /**
     * Emits the ListEventsIntent object once and then completes, so the screen requests its data a
     * single time per subscription.
     */
    override fun intents() = Observable.just(ListEventsIntent)

    override fun createViewModel() = viewModel

    /**
     * Any state that is not a ListEventsViewState makes the cast throw ClassCastException.
     */
    override fun render(viewState: ViewState2) {
        (viewState as ListEventsViewState).consume {
            onLoading {
                with(this@ListEventsActivity.screenBinding) {
                    // Only a false loading value changes the screen: the shimmer is stopped and
                    // hidden and the list is revealed. A true value leaves the views as they are.
                    if (!it) {
                        shimmerLayout.stopShimmer()
                        shimmerLayout.gone()
                        resultsList.visible()
                    }
                }
            }

            onSuccess {
                with(this@ListEventsActivity.eventsAdapter) {
                    // eventsAdapter is lateinit and is assigned in onCreate after super.onCreate,
                    // so a success delivered before that assignment would throw.
                    submitList(it)
                }
            }

            onError {
                // A null error message falls back to the generic retry text.
                this@ListEventsActivity.showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read once here and reused for every click
        val bounds = cityBounds
        val location = currentLocation
        eventsAdapter = EventsAdapter() { event, position ->
            EventDispatcher.onActionExploreSelect(ActionExploreSelect(TripCategory.EVENTS, position, ExploreEntryPoint.EXPLORE_MORE))
            SelectEventStationActivity.start(
                context = this@ListEventsActivity,
                featuredEvent = event,
                selectingTarget = StationSelectionType.SELECTING_DROPOFF,
                currentLocation = location,
                bounds = bounds,
                source = ActionSelectEventStationDropoff.EventStationSource.EXPLORE_MORE,
            )
        }

        with (screenBinding.resultsList) {
            adapter = eventsAdapter
        }

        // Tapping the empty-state icon behaves like a back press.
        with(screenBinding.emptyStateBinding) {
            icon.setOnClickListener { onBackPressed() }
        }
    }

    companion object {
        /**
         * The extra keys written here are the ones read back by the cityBounds and currentLocation
         * getters; both extras are written even when their values are null.
         */
        fun start(
            context: Context,
            cityBounds: BoundsUiModel?,
            currentLocation: LocationUiModel?
        ) {
            with(Intent(context, ListEventsActivity::class.java)) {
                putExtra("CITY_BOUNDS", cityBounds)
                putExtra("CURRENT_LOCATION", currentLocation)
                context.startActivity(this)
            }
        }
    }
}
