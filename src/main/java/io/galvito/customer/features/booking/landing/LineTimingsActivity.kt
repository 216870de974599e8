/*
 * Shows the dates and trip times for one line between a pickup and a dropoff station, and opens a
 * trip on the map when it is tapped. intents() sends one GetLineTimingsIntent built from the
 * launch extras. render() then turns each successful result into the next intent through the
 * subjects, which intents() merges back to the view model. A non-empty line result becomes a sort
 * request, the sorted dates fill the date list and request day 0, and the day timings fill the
 * trip list. intents() must run before the station names are read in onCreate, because it is what
 * assigns the station fields.
 */
package io.galvito.customer.features.booking.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.alllines.LineTimingsViewModel
import app.alllines.LineTimingsViewState
import app.analytics.events.SearchScope
import app.booking.picker.TripTimeAdapter
import app.dialog.multiaction.DividerDecoration
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import dates.DateAdapter
import resources.R
import app.state.ViewState2
import app.ui.binding.ListBinding
import app.ui.model.DateTimeUiModel
import app.ui.model.LineStationUiModel
import app.ui.model.TimingUiModel
import app.ui.model.Trip
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import biometric.DateFormatter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.features.booking.map.TripMapActivity
import io.galvito.presentation.features.booking.alllines.LineTimingsIntent
import javax.inject.Inject

class LineTimingsActivity : LineTimingsActivityBase() {
    lateinit var viewModel: LineTimingsViewModel
        @Inject set

    lateinit var dateTimeFormatter: DateFormatter
        @Inject set

    /**
     * These subjects feed results back into the intent stream, but a PublishSubject only passes
     * items to its current subscribers, so anything emitted before the view model subscribes is
     * dropped.
     */
    private val sortTimingsSubject: PublishSubject<LineTimingsIntent.SortTimingsIntent> = PublishSubject.create()
    private val dayTimingsSubject: PublishSubject<LineTimingsIntent.GetDayTimingsIntent> = PublishSubject.create()

    private lateinit var timingsAdapter: TripTimeAdapter
    private lateinit var datesAdapter: ListAdapter<DateTimeUiModel, *>
    /**
     * Holds -1 until the dates arrive, and it is the position the click handler deselects when
     * another date is tapped.
     */
    private var selectedIndex: Int = -1
    private var selectedDate: DateTimeUiModel? = null

    private lateinit var pickupStation: LineStationUiModel
    private lateinit var dropoffStation: LineStationUiModel

    override fun createViewModel(): LineTimingsViewModel {
        return viewModel
    }

    fun render(viewState: LineTimingsViewState) {
        val intentState = viewState.lineTimings
        val dateState = viewState.sortLineTimings
        val timingsState = viewState.dayTimings
        intentState.consume {
            onLoading { isLoading ->
                if (isLoading) {
                    (binding as ListBinding).toolbar.root.visible()
                } else {
                    (binding as ListBinding).toolbar.root.gone()
                }
            }
            // An empty list sends no sort request, so the date and trip lists keep what they
            // already show.
            onSuccess<List<TimingUiModel>> { availableDates ->
                if (availableDates.isNotEmpty()) {
                    sortTimingsSubject.onNext(LineTimingsIntent.SortTimingsIntent(availableDates))
                }
            }
            // A null message falls back to the generic retry text.
            onError { errorMessage ->
                showToast(errorMessage ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        dateState.consume {
            onSuccess<List<TimingUiModel>> { timings ->
                datesAdapter.submitList(timings.map { it.date })
                // The first date is selected once the dates arrive
                selectedIndex = 0
                // Only the index is set here, so selectedDate stays null until the user taps a
                // date.
                dayTimingsSubject.onNext(LineTimingsIntent.GetDayTimingsIntent(0))
            }
        }
        timingsState.consume {
            onSuccess<List<Trip.FixedTrip>> { timings ->
                timingsAdapter.submitList(timings)
            }
        }
    }

    /**
     * The cast throws if a ViewState2 of any other type reaches this screen.
     */
    override fun render(viewState: ViewState2) {
        render(viewState as LineTimingsViewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap on the date that is already selected does nothing. For example, with 0 selected,
        // tapping 2 sends DATE_DESELECT to item 0, sends DATE_SELECT to item 2 and then requests
        // GetDayTimingsIntent(2).
        datesAdapter = DateAdapter(0) { index, date ->
            if (selectedIndex != index) {
                datesAdapter.notifyItemChanged(selectedIndex, DateAdapter.Payload.DATE_DESELECT)
                datesAdapter.notifyItemChanged(index, DateAdapter.Payload.DATE_SELECT)
                selectedDate = date
                selectedIndex = index
                dayTimingsSubject.onNext(LineTimingsIntent.GetDayTimingsIntent(index))
            }
        }
        // Choosing a time opens TripMapActivity for that trip, tagged with the ALL_LINES search
        // scope.
        timingsAdapter =
            TripTimeAdapter(
                onTimeChooseListener = { trip: Trip.FixedTrip ->
                    TripMapActivity.start(
                        this,
                        trip = trip,
                            searchScope = SearchScope.ALL_LINES,
                    )
                },
                dateTimeFormatter = dateTimeFormatter
            )
        (binding as ListBinding).secondList.addItemDecoration(
            DividerDecoration(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.divider
                )!!
            )
        )
        (binding as ListBinding).itemList.adapter = datesAdapter
        (binding as ListBinding).secondList.adapter = timingsAdapter
        (binding as ListBinding).subtitleText.text = pickupStation.name
        (binding as ListBinding).headerText.text = dropoffStation.name
        (binding as ListBinding).actionBar.icon.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Observable.just emits the initial request once on each subscription, so every subscriber
     * gets a fresh load request together with any later sort and day intents.
     */
    override fun intents(): Observable<LineTimingsIntent> {
        val lineId = getLineId()
        // These assignments fill the lateinit fields that onCreate reads for the header and
        // subtitle; reading them earlier throws UninitializedPropertyAccessException.
        pickupStation = getPickupStation()
        dropoffStation = getDropoffStation()
        val pickupStationId = pickupStation.id
        val dropoffStationId = dropoffStation.id
        return Observable.merge(
            listOf(
                Observable.just(
                    LineTimingsIntent.GetLineTimingsIntent(
                        lineId,
                        pickupStationId,
                        dropoffStationId
                    )
                ),
                sortTimingsSubject,
                dayTimingsSubject
            )
        )
    }

    override fun createBinding(): ListBinding {
        return ListBinding.inflate(layoutInflater)
    }

    /**
     * The getters expect the extras written by start(): missing extras or a missing value throws,
     * and a value of the wrong type fails the cast.
     */
    private fun getLineId(): String {
        return intent.extras!![LINE_ID_INTENT_EXTRA]!! as String
    }

    private fun getPickupStation(): LineStationUiModel {
        return intent.extras!![PICKUP_STATION_INTENT_EXTRA] as LineStationUiModel
    }

    private fun getDropoffStation(): LineStationUiModel {
        return intent.extras!![DROPOFF_INTENT_STATION_EXTRA]!! as LineStationUiModel
    }

    /**
     * start() is the way to open this screen that puts all three extras under these keys, which
     * the getters above read back by the same keys.
     */
    companion object Launcher {
        private const val LINE_ID_INTENT_EXTRA = "LINE_ID_INTENT_EXTRA"
        private const val PICKUP_STATION_INTENT_EXTRA = "PICKUP_STATION_INTENT_EXTRA"
        private const val DROPOFF_INTENT_STATION_EXTRA = "DROPOFF_INTENT_STATION_EXTRA"

        fun start(
            context: Context,
            lineId: String,
            pickupStation: LineStationUiModel,
            dropoffStation: LineStationUiModel,
        ) {
            // The stations go in through Intent.putExtra, so LineStationUiModel must match one of
            // its Parcelable or Serializable overloads.
            context.startActivity(Intent(context, LineTimingsActivity::class.java).apply {
                putExtra(LINE_ID_INTENT_EXTRA, lineId)
                putExtra(PICKUP_STATION_INTENT_EXTRA, pickupStation)
                putExtra(DROPOFF_INTENT_STATION_EXTRA, dropoffStation)
            })
        }
    }
}
