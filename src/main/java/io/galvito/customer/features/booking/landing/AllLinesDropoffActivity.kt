/*
 * Shows the drop-off stations of a line once a pickup station has been chosen, and opens the
 * timings screen for the chosen pair. All inputs arrive as intent extras written by start. The
 * getters below re-read those extras, intents sends the station list and pickup station as one
 * request, and render pushes each state into the loading view and the adapter. render calls
 * submitList on the lateinit adapter created in onCreate, so a success state must not arrive
 * before onCreate has run.
 */
package io.galvito.customer.features.booking.landing

import app.booking.picker.StationAdapter
import app.alllines.AllLinesDropoffViewModel
import app.alllines.AllLinesDropoffViewState
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.binding.ListSectionBinding2 as ListSectionBinding
import app.dialog.multiaction.DividerDecoration as DrawableItemDecoration
import io.reactivex.Observable
import app.ext.gone
import app.ext.visible
import androidx.core.content.ContextCompat
import app.ui.model.LineStationUiModel
import app.state.ViewState2
import io.galvito.presentation.features.booking.alllines.GetLineDropoffStationsIntent
import app.resources.DrawableIds

class AllLinesDropoffActivity :
        AllLinesDropoffActivityBase() {

    override fun createBinding(): ViewBinding {
        return ListSectionBinding.inflate(layoutInflater)
    }

    /**
     * createViewModel hands back this lateinit field, so it must be assigned before that call or
     * the access throws.
     */
    lateinit var viewModel: AllLinesDropoffViewModel

    private lateinit var allStationsAdapter: StationAdapter

    /**
     * Each getter reads the extras again on every access. extras!! throws if the activity was
     * started without extras, and the cast throws if the key holds another type.
     */
    private val lineId: String
        get() = intent.extras!!.get("LINE_ID") as String

    private val pickupStation: LineStationUiModel
        get() = intent.extras!!.get("PICKUP_STATION") as LineStationUiModel

    private val stations: List<LineStationUiModel>
        get() {
            return this.intent.extras!!.get("STATIONS") as List<LineStationUiModel>
        }

    /**
     * Emits exactly one request and then completes, carrying the full station list and the pickup
     * chosen on the previous screen.
     */
    override fun intents(): Observable<GetLineDropoffStationsIntent> {
        return Observable.just(
                GetLineDropoffStationsIntent(
                        stations,
                        pickupStation
                )
        )
    }

    override fun createViewModel(): AllLinesDropoffViewModel {
        return viewModel
    }

    override fun render(viewState: ViewState2) {
        (viewState as AllLinesDropoffViewState).consume {
            onLoading { isLoading ->
                val loadingView = (binding as ListSectionBinding).toolbar.root
                if (isLoading) {
                    loadingView.visible()
                } else {
                    loadingView.gone()
                }
            }
            onSuccess { stations: List<LineStationUiModel> ->
                allStationsAdapter.submitList(stations)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are read once here, so the click lambda captures plain values instead of reading
        // the intent again on each tap.
        val currentLineId = lineId
        val currentPickupStation = pickupStation
        allStationsAdapter = StationAdapter {
            LineTimingsActivity.start(
                    this@AllLinesDropoffActivity,
                    currentLineId,
                    currentPickupStation,
                    it
            )
        }
        // getDrawable may return null, and the !! makes a missing divider resource fail as soon as
        // the screen is created.
        val itemDecorationDrawable = ContextCompat.getDrawable(this, DrawableIds.itemDivider)
        val allStationsItemDecoration = DrawableItemDecoration(itemDecorationDrawable!!)
        (binding as ListSectionBinding).itemList.run {
            adapter = allStationsAdapter
            addItemDecoration(allStationsItemDecoration)
        }

        (binding as ListSectionBinding).statusBar.root.setOnClickListener { onBackPressed() }
    }

    companion object {
        fun start(activity: Activity, lineId: String, stations: List<LineStationUiModel>, pickupStation: LineStationUiModel) {
            // The getters above need all three extras, so this method is the way to open the
            // screen with a complete intent.
            val intent = Intent(activity, AllLinesDropoffActivity::class.java)
            // Reuse the list when it is already an ArrayList, which is Serializable
            intent.putExtra("STATIONS", stations as? ArrayList<LineStationUiModel> ?: ArrayList(stations))
            intent.putExtra("PICKUP_STATION", pickupStation)
            intent.putExtra("LINE_ID", lineId)
            activity.startActivity(intent)
        }
    }

}
