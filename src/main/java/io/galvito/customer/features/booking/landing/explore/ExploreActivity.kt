/*
 * Drives the explore home screen. onCreate requests a location, pushes an Initialize intent into
 * the PublishSubject exposed by intents(), and wires the event list and buttons. render shows or
 * hides the shimmer while loading. On success it fills the featured-events list, shows or hides
 * the private-bus entry with a remote or placeholder image, and toggles the empty state. Tapping
 * an event opens dropoff station selection, and the entry's action button opens a private-bus
 * autocomplete search. viewModel and homeScreenBuilder are lateinit and must be set before
 * createViewModel or a back press reads them.
 */
package io.galvito.customer.features.booking.landing.explore

import app.analytics.events.ActionExploreSelect
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.ExploreEntryPoint
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.TripCategory2
import androidx.core.content.ContextCompat
import app.state.ViewState2
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import app.ui.binding.MainScreenBinding5
import app.events3.EventAdapter
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity
import io.galvito.presentation.features.booking.explore.ExploreIntent
import app.ui.model.BoundsUiModel
import app.ui.model.EventItem
import app.ui.model.LocationUiModel
import app.ui.model.StationSelectionType
import app.home.navigation.RootLaunchBuilder
import resources.R
import app.dispatch.EventDispatcher
import app.explore.state.ExploreViewModel
import app.explore.state.ExplorePayload
import app.explore.state.ExploreViewState

class ExploreActivity : ExploreActivityBase() {
    /**
     * A PublishSubject does not replay, so the Initialize pushed in onCreate only reaches a
     * subscriber that is already attached when onNext runs.
     */
    private val intents = PublishSubject.create<ExploreIntent>()
    /**
     * Filled by the location callback in onCreate and read by the click handlers at tap time, so a
     * tap before a location arrives passes null.
     */
    private var currentLocation: LocationUiModel? = null
    private var cityBounds: BoundsUiModel? = null

    lateinit var viewModel: ExploreViewModel

    lateinit var homeScreenBuilder: RootLaunchBuilder

    private lateinit var adapter: EventAdapter

    /**
     * Built on first access in onCreate; if the activity is not an AppCompatActivity the value is
     * null and the location request is skipped through the safe call.
     */
    private val locationManager by lazy {
        (this as? AppCompatActivity)?.let { LocationManager(it) }
    }

    override fun createBinding(): MainScreenBinding5 = MainScreenBinding5.inflate(layoutInflater)

    override fun intents() = intents

    override fun createViewModel(): ExploreViewModel = viewModel

    override fun render(viewState: ViewState2) {
        (viewState as ExploreViewState).consume {
            onLoading {
                with(binding as MainScreenBinding5) {
                    // While loading, the shimmer is shown and started and the footer is hidden.
                    // The footer comes back only through renderEvents, so a payload with no events
                    // leaves it hidden.
                    when (it) {
                        true -> {
                            shimmerLayout.visible()
                            shimmerLayout.startShimmer()
                            footerText.gone()
                        }

                        else -> {
                            shimmerLayout.gone()
                            shimmerLayout.stopShimmer()
                        }
                    }
                }
            }

            onSuccess<ExplorePayload> {
                with(binding as MainScreenBinding5) {
                    // An empty list skips renderEvents, which leaves any earlier list content,
                    // title and footer as they were.
                    if (it.eventsCategory.isNotEmpty()) {
                        renderEvents(it.eventsCategory)
                    }

                    if (it.requestMinoVio.isEnabled) {
                        val imageUrl = it.requestMinoVio.imageUrl
                        // With a URL, Glide shows the placeholder until the image loads; with no
                        // URL, the placeholder drawable is set directly.
                        if (imageUrl != null) {
                            Glide.with(this@ExploreActivity).load(imageUrl)
                                .placeholder(R.drawable.private_bus_placeholder)
                                .into(errorStateBinding.imageView)
                        } else {
                            errorStateBinding.imageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@ExploreActivity,
                                    R.drawable.private_bus_placeholder
                                )
                            )
                        }

                        contentGroup.visible()
                    } else {
                        contentGroup.gone()
                    }
                }

                // The empty state is only needed when there are neither events nor the private bus entry
                if (!it.eventsCategory.isNullOrEmpty() || it.requestMinoVio.isEnabled) {
                    (binding as MainScreenBinding5).emptyStateBinding.hideRoot()
                } else {
                    (binding as MainScreenBinding5).emptyStateBinding.showRoot()
                }
            }

            onFailure {
                // A null failure message falls back to the generic retry text.
                this@ExploreActivity.showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    /**
     * super is not called, so back never just finishes this screen; it relaunches home as the root
     * with a LOGGED_IN source.
     */
    override fun onBackPressed() {
        homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
            .withContext(this@ExploreActivity)
            .startAsRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null results are ignored, so a later null does not erase a location already received.
        locationManager?.requestLocation({
            it?.let {
                currentLocation = it
            }
        })
        intents.onNext(ExploreIntent.Initialize)
        // The logged position is one-based: the first item, at adapter position 0, is reported as
        // 1.
        adapter = EventAdapter { event, position ->
            EventDispatcher.onActionExploreSelect(
                ActionExploreSelect(
                    TripCategory2.EVENTS,
                    position + 1,
                    ExploreEntryPoint.EXPLORE_HOME
                ))
            SelectEventStationActivity.start(
                context = this@ExploreActivity,
                featuredEvent = event,
                selectingTarget = StationSelectionType.SELECTING_DROPOFF,
                currentLocation = currentLocation,
                bounds = cityBounds,
                source = ActionSelectEventStationDropoff.EventStationSource.EXPLORE_HOME
            )
        }

        with(binding as MainScreenBinding5) {
            resultsList.adapter = adapter

            with(errorStateBinding) {
                // Opens a private-bus autocomplete search using the location and bounds held at
                // the moment of the tap.
                actionButton.setOnClickListener {
                    with(AutoCompleteActivity) {
                        start(
                            this@ExploreActivity,
                            bounds = cityBounds,
                            currentLocation = currentLocation,
                            source = ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_HOME,
                            searchType = AutoCompleteActivity.Companion.SearchType.PRIVATE_BUS
                        )
                    }
                }
            }

            // Routes the tap through the overridden onBackPressed, so it also relaunches home.
            backgroundImage.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Makes the title and footer visible again, undoing the footer hide done while loading.
     */
    private fun renderEvents(events: List<EventItem.FeaturedEvent>) {
        (binding as MainScreenBinding5).titleText.visible()
        (binding as MainScreenBinding5).footerText.visible()
        adapter.submitList(events)
    }

    companion object
}
