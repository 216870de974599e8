/*
 * Screen that lists the stations of one event and lets the user pick one as pickup or dropoff. It
 * is opened either with start, which builds the event from an EventItem.FeaturedEvent, or with
 * startForResult. Both build the same extras through buildIntent. On a tap, the selection is
 * logged. If a caller is waiting for a result, the station and target go back to it. Otherwise the
 * station is passed to AutoCompleteActivity as the dropoff. Either way the screen then closes.
 * There is no view state: intents is empty, render throws, and createViewModel returns
 * IntentHandler.
 */
package io.galvito.customer.features.booking.eventstations

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.dialog.multiaction.DividerDecoration
import app.dispatch.EventDispatcher
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.ScreenAutoCompleteEvent
import app.ext.visible
import app.intents.IntentHandler
import app.state.ViewState2
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import app.ui.model.BoundsUiModel
import app.ui.model.EventItem
import app.ui.model.LocationUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.SelectedEventUiModel
import app.ui.model.StationSelectionType
import io.reactivex.Observable
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import resources.ViewIds
import station.StationAdapter

class SelectEventStationActivity : SelectEventStationActivityBase() {

    private lateinit var stationsAdapter: StationAdapter
    private lateinit var selectedEvent: SelectedEventUiModel
    /**
     * This is set in onCreate before the adapter exists, so click handling and returnStationResult
     * can always read it.
     */
    private lateinit var selectingTarget: StationSelectionType

    /**
     * These getters assume the extras written by buildIntent. A missing bundle or a missing or
     * mistyped value throws.
     */
    private val selectedEventExtra get() = intent.extras!!.getParcelable(KEY_SELECTED_EVENT) as SelectedEventUiModel
    private val selectingTargetExtra get() = intent.extras!!.getSerializable(KEY_SELECTING_TARGET) as StationSelectionType
    private val sourceExtra get() = intent.extras!!.getSerializable(KEY_SOURCE) as ActionSelectEventStationDropoff.EventStationSource

    /**
     * Each target type picks its own string resource, with the event name filled into the format.
     */
    private fun updateTitle(eventName: String, selectingTarget: StationSelectionType) {
        findViewById<TextView>(ViewIds.title_text_view).text = when (selectingTarget) {
            StationSelectionType.SELECTING_PICKUP -> getString(StringResourceIds.select_pickup_station_title, eventName)
            StationSelectionType.SELECTING_DROPOFF -> getString(StringResourceIds.select_dropoff_station_title, eventName)
        }
    }

    /**
     * The subtitle view is made visible before its text is set for the chosen target.
     */
    private fun updateSubtitle(selecting: StationSelectionType) {
        findViewById<TextView>(ViewIds.subtitle_text_view).apply {
            visible()
            text = when (selecting) {
                StationSelectionType.SELECTING_PICKUP -> getString(StringResourceIds.select_pickup_station_subtitle)
                StationSelectionType.SELECTING_DROPOFF -> getString(StringResourceIds.select_dropoff_station_subtitle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectingTarget = selectingTargetExtra
        updateSubtitle(selectingTarget)

        selectedEvent = selectedEventExtra

        val eventName = selectedEvent.name
        updateTitle(eventName, selectingTarget)

        val source = sourceExtra

        // callingActivity is non-null only when this screen was opened with
        // startActivityForResult. This means startForResult callers get a result, while start
        // callers go on to autocomplete.
        stationsAdapter = StationAdapter {
            logSelection(selectedEvent, source)
            when (callingActivity) {
                null -> launchAutoComplete(it, source)
                else -> returnStationResult(it)
            }
        }

        // The !! throws if the divider drawable cannot be loaded.
        val divider: Drawable = ContextCompat.getDrawable(this, DrawableIds.stations_divider)!!
        val itemDecoration = DividerDecoration(divider)

        findViewById<RecyclerView>(ViewIds.stations_recycler_view).apply {
            adapter = stationsAdapter
            addItemDecoration(itemDecoration)
        }

        // The list comes only from the extras and is submitted once. It is not refreshed while the
        // screen is open.
        stationsAdapter.submitList(selectedEvent.stations)

        findViewById<ImageView>(ViewIds.back_button).setOnClickListener { onBackPressed() }
    }

    private fun returnStationResult(selected: NamedLocationUiModel) {
        // The result also carries selectingTarget, so one caller can tell a pickup choice from a
        // dropoff choice.
        Intent().apply {
            putExtra(KEY_SELECTED_STATION, selected)
            putExtra(KEY_SELECTING_TARGET, selectingTarget)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    private fun launchAutoComplete(selected: NamedLocationUiModel, source: ActionSelectEventStationDropoff.EventStationSource) {
        // EXPLORE_HOME maps to its own autocomplete source. Every other station source is reported
        // as EXPLORE_MORE.
        val dropoff =
                if (source == ActionSelectEventStationDropoff.EventStationSource.EXPLORE_HOME) {
                    ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_HOME
                } else {
                    ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_MORE
                }

        // Bounds and current location may be absent or null in the extras. In that case they are
        // passed on as null.
        AutoCompleteActivity.start(
                this,
                bounds = intent.extras!!.get(KEY_CITY_BOUNDS) as BoundsUiModel?,
                selectedDropoffStation = selected,
                currentLocation = intent.extras!!.get(KEY_CURRENT_LOCATION) as LocationUiModel?,
                source = dropoff,
                searchType = AutoCompleteActivity.Companion.SearchType.REGULAR
        )

        // Finishing here removes this screen from the back stack, so going back from autocomplete
        // skips it.
        finish()
    }

    private fun logSelection(event: SelectedEventUiModel, source: ActionSelectEventStationDropoff.EventStationSource) {
        EventDispatcher.forwardEvent(ActionSelectEventStationDropoff(event.id, source))
    }

    /**
     * No intents are ever emitted. render throws IllegalStateException if any view state reaches
     * it.
     */
    override fun intents(): Observable<Nothing> = Observable.empty()

    override fun render(viewState: ViewState2) {
        error("No ViewState expected!")
    }

    override fun createViewModel(): IntentHandler = IntentHandler

    companion object {
        private const val KEY_SELECTED_EVENT = "SELECTED_EVENT"
        private const val KEY_SELECTING_TARGET = "SELECTING_TARGET"
        private const val KEY_CURRENT_LOCATION = "CURRENT_LOCATION"
        private const val KEY_CITY_BOUNDS = "CITY_BOUNDS"
        private const val KEY_SOURCE = "SOURCE"
        private const val KEY_SELECTED_STATION = "SELECTED_STATION"

        fun start(
                context: Context,
                featuredEvent: EventItem.FeaturedEvent,
                selectingTarget: StationSelectionType,
                currentLocation: LocationUiModel?,
                bounds: BoundsUiModel?,
                source: ActionSelectEventStationDropoff.EventStationSource
        ) {
            // Only the id, name and stations of the featured event are copied into the
            // SelectedEventUiModel carried in the extras.
            context.startActivity(buildIntent(
                    context = context,
                    selectedEvent = SelectedEventUiModel(
                            id = featuredEvent.id,
                            name = featuredEvent.name,
                            stations = featuredEvent.stations as List<NamedLocationUiModel>
                    ),
                    selectingTarget = selectingTarget,
                    currentLocation = currentLocation,
                    bounds = bounds,
                    source = source
            ))
        }

        fun startForResult(
                context: Activity,
                requestCode: Int,
                selectedEvent: SelectedEventUiModel,
                selectingTarget: StationSelectionType,
                currentLocation: LocationUiModel?,
                bounds: BoundsUiModel?,
                source: ActionSelectEventStationDropoff.EventStationSource
        ) {
            // Opening for a result makes callingActivity non-null, so a tap returns RESULT_OK with
            // the station instead of opening autocomplete.
            context.startActivityForResult(buildIntent(
                    context = context,
                    selectedEvent = selectedEvent,
                    selectingTarget = selectingTarget,
                    currentLocation = currentLocation,
                    bounds = bounds,
                    source = source
            ), requestCode)
        }

        private fun buildIntent(
                context: Context,
                selectedEvent: SelectedEventUiModel,
                selectingTarget: StationSelectionType,
                currentLocation: LocationUiModel?,
                bounds: BoundsUiModel?,
                source: ActionSelectEventStationDropoff.EventStationSource
        ) =
                Intent(context, SelectEventStationActivity::class.java).apply {
                    // A null currentLocation or bounds is still written under its key and reads
                    // back as null in launchAutoComplete.
                    putExtra(KEY_SELECTED_EVENT, selectedEvent)
                    putExtra(KEY_SELECTING_TARGET, selectingTarget)
                    putExtra(KEY_CURRENT_LOCATION, currentLocation)
                    putExtra(KEY_CITY_BOUNDS, bounds)
                    putExtra(KEY_SOURCE, source)
                }
    }

    override fun getLayoutResId(): Int = LayoutIds.activity_select_event_station
}
