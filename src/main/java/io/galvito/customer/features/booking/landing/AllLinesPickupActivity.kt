package io.galvito.customer.features.booking.landing

import app.booking.picker.StationAdapter
import app.alllines.LineStationsViewState
import app.alllines.StationsProcessor
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import app.ui.binding.RecyclerScreenBinding
import decoration.DrawableItemDecoration
import app.dispatch.EventDispatcher
import e6.n_2
import app.analytics.events.ActionAllLinesScreenOpenEvent
import app.ext.gone
import app.ext.getStringExtraOrThrow as requireStringExtra
import app.ext.showToast
import app.ext.visible
import g.b_2
import io.galvito.presentation.common.models.LineStationUiModel
import io.galvito.presentation.features.booking.alllines.GetLineAllStationsIntent
import app.resources.DrawableIds
import app.resources.Strings

/**
 * Shows the pickup stations of one line. A tap opens the dropoff screen with the full station
 * list.
 */
class AllLinesPickupActivity : AllLinesPickupActivityBase() {

    override fun createBinding(): ViewBinding {
        return RecyclerScreenBinding.inflate(layoutInflater)
    }

    lateinit var viewModel: StationsProcessor
    /**
     * Set only when a success state arrives. Tapping before that never happens because the adapter
     * is still empty, but any other early read would throw.
     */
    private lateinit var stations: List<LineStationUiModel>
    private lateinit var lineId: String
    private lateinit var allStationsAdapter: ListAdapter<LineStationUiModel, *>

    public override fun getInitialIntent(): n_2<GetLineAllStationsIntent> {
        // getInitialIntent stores lineId as a side effect. The click handler in onCreate depends
        // on it being set before any tap.
        this.lineId = intent.requireStringExtra("LINE_ID")
        return n_2.t(GetLineAllStationsIntent(lineId))

    }

    public override fun createViewModel(): StationsProcessor {
        return viewModel
    }

    override fun renderState(viewState: LineStationsViewState) {
        viewState.consume {
            renderLoading { isLoading ->
                val loadingView = (getBinding() as RecyclerScreenBinding).header.root
                if (isLoading) {
                    visible(loadingView)
                } else {
                    gone(loadingView)
                }
            }
            // Keeps every station for the next screen, while only the pickup subset is shown here.
            renderSuccess { data ->
                stations = data.allStations
                allStationsAdapter.submitList(data.pickupStations)
            }
            // A null message falls back to the generic retry text, so the toast is never empty.
            renderError { message ->
                this@AllLinesPickupActivity.showToast(message ?: getString(Strings.global_genericErrorWithRetry))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatches the play event before leaving, then passes the cached stations and the tapped
        // pickup.
        allStationsAdapter = StationAdapter {
            EventDispatcher.dispatchPlay()
            AllLinesDropoffActivity.start(this, lineId, stations, it)
        }

        val itemDecorationDrawable = b_2.d(this, DrawableIds.itemDivider)
        val allStationsItemDecoration = DrawableItemDecoration(itemDecorationDrawable!!)
        (getBinding() as RecyclerScreenBinding).list.run {
            adapter = allStationsAdapter
            addItemDecoration(allStationsItemDecoration)
        }

        (getBinding() as RecyclerScreenBinding).footer.backView.setOnClickListener { onBackPressed() }
        // Sent on every onCreate, so it also fires again when the activity is recreated.
        EventDispatcher.onActionAllLinesScreenOpenEvent(ActionAllLinesScreenOpenEvent())
    }

    companion object {
        fun start(context: Context, lineId: String) {
            val intent = Intent(context, AllLinesPickupActivity::class.java)
            intent.putExtra("LINE_ID", lineId)
            context.startActivity(intent)
        }
    }
}
