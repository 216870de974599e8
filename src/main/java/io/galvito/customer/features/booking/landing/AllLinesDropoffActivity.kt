package io.galvito.customer.features.booking.landing

import app.booking.picker.StationAdapter
import app.alllines.AllLinesDropoffViewModel
import app.alllines.AllLinesDropoffViewState
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import databinding.ListSectionBinding
import decoration.DrawableItemDecoration
import e6.n_2
import app.ext.gone
import app.ext.visible
import g.b_2
import io.galvito.presentation.common.models.LineStationUiModel
import io.galvito.presentation.features.booking.alllines.GetLineDropoffStationsIntent
import app.resources.DrawableIds

/**
 * Lists the dropoff stations for one line after a pickup was chosen. It expects the "LINE_ID",
 * "PICKUP_STATION" and "STATIONS" extras that start() puts in, and throws if any is missing.
 */
class AllLinesDropoffActivity :
        AllLinesDropoffActivityBase() {

    override fun createBinding(): ViewBinding {
        return ListSectionBinding.inflate(layoutInflater)
    }

    lateinit var viewModel: AllLinesDropoffViewModel

    private lateinit var allStationsAdapter: StationAdapter

    /**
     * Read from the intent on each access, so the value always matches what start() put in and is
     * never cached.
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
     * The station list and chosen pickup both come from the previous screen, so this screen never
     * fetches stations by line id.
     */
    override fun getInitialIntent(): n_2<GetLineDropoffStationsIntent> {
        return n_2.t(
                GetLineDropoffStationsIntent(
                        stations,
                        pickupStation
                )
        )
    }

    override fun createViewModel(): AllLinesDropoffViewModel {
        return viewModel
    }

    override fun renderState(viewState: AllLinesDropoffViewState) {
        viewState.consume {
            renderLoading { isLoading ->
                val loadingView = (getBinding() as ListSectionBinding).toolbar.root
                if (isLoading) {
                    visible(loadingView)
                } else {
                    gone(loadingView)
                }
            }
            renderSuccess {
                allStationsAdapter.submitList(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copied into locals so the click lambda keeps fixed values instead of going back to the
        // intent on every tap.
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
        val itemDecorationDrawable = b_2.d(this, DrawableIds.itemDivider)
        // Throws if the divider drawable cannot be resolved.
        val allStationsItemDecoration = DrawableItemDecoration(itemDecorationDrawable!!)
        (getBinding() as ListSectionBinding).itemList.run {
            adapter = allStationsAdapter
            addItemDecoration(allStationsItemDecoration)
        }

        (getBinding() as ListSectionBinding).statusBar.backView.setOnClickListener { onBackPressed() }
    }

    companion object {
        fun start(activity: Activity, lineId: String, stations: List<LineStationUiModel>, pickupStation: LineStationUiModel) {
            val intent = Intent(activity, AllLinesDropoffActivity::class.java)
            // Reuse the list when it is already an ArrayList, which is Serializable
            intent.putExtra("STATIONS", stations as? ArrayList<LineStationUiModel> ?: ArrayList(stations))
            intent.putExtra("PICKUP_STATION", pickupStation)
            intent.putExtra("LINE_ID", lineId)
            activity.startActivity(intent)
        }
    }

}
