/*
 * Lists the pickup stations of one line and, on a tap, opens the drop-off screen for that line
 * with the chosen pickup. The line id comes from the intent and is stored by intents, which sends
 * a single load request. A success state keeps the line's full station list and fills the adapter
 * with the pickup subset. Both values are later passed to AllLinesDropoffActivity.start together
 * with lineId. Errors show a toast, and opening the screen reports an analytics event.
 */
package io.galvito.customer.features.booking.landing

import app.booking.picker.StationAdapter
import app.alllines.AllLinesPickupViewState
import app.alllines.StationsProcessor
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import app.ui.binding.RecyclerScreenBinding
import app.dialog.multiaction.DividerDecoration as DrawableItemDecoration
import app.dispatch.EventDispatcher
import io.reactivex.Observable
import app.analytics.events.ActionAllLinesScreenOpenEvent
import app.ext.gone
import app.ext.getStringExtraOrThrow as requireStringExtra
import app.ext.showToast
import app.ext.visible
import androidx.core.content.ContextCompat
import app.ui.model.LineStationUiModel
import app.state.ViewState2
import io.galvito.presentation.features.booking.alllines.GetLineAllStationsIntent
import app.resources.DrawableIds
import app.resources.Strings

class AllLinesPickupActivity : AllLinesPickupActivityBase() {

    override fun createBinding(): ViewBinding {
        return RecyclerScreenBinding.inflate(layoutInflater)
    }

    /**
     * createViewModel returns this lateinit field as is, so it must be set before that call.
     */
    lateinit var viewModel: StationsProcessor
    /**
     * This is set only in onSuccess, before the adapter gets any rows. Rows exist only after that
     * point, so any tap finds it initialized.
     */
    private lateinit var stations: List<LineStationUiModel>
    private lateinit var lineId: String
    private lateinit var allStationsAdapter: ListAdapter<LineStationUiModel, *>

    override fun intents(): Observable<GetLineAllStationsIntent> {
        // lineId is assigned here rather than in onCreate, so the click handler relies on intents
        // having run before a station is tapped.
        this.lineId = intent.requireStringExtra("LINE_ID")
        return Observable.just(GetLineAllStationsIntent(lineId))

    }

    public override fun createViewModel(): StationsProcessor {
        return viewModel
    }

    override fun render(viewState: ViewState2) {
        (viewState as AllLinesPickupViewState).consume {
            onLoading { isLoading ->
                val loadingView = (binding as RecyclerScreenBinding).header.root
                if (isLoading) {
                    loadingView.visible()
                } else {
                    loadingView.gone()
                }
            }
            onSuccess { data ->
                stations = data.allStations
                allStationsAdapter.submitList(data.pickupStations)
            }
            onError { message ->
                this@AllLinesPickupActivity.showToast(message ?: getString(Strings.global_genericErrorWithRetry))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allStationsAdapter = StationAdapter {
            // Fired on each tap, before the drop-off screen is started.
            EventDispatcher.dispatchPlay()
            AllLinesDropoffActivity.start(this, lineId, stations, it)
        }

        val itemDecorationDrawable = ContextCompat.getDrawable(this, DrawableIds.itemDivider)
        val allStationsItemDecoration = DrawableItemDecoration(itemDecorationDrawable!!)
        (binding as RecyclerScreenBinding).list.run {
            adapter = allStationsAdapter
            addItemDecoration(allStationsItemDecoration)
        }

        (binding as RecyclerScreenBinding).footer.root.setOnClickListener { onBackPressed() }
        // This is sent on every onCreate, so a recreated activity reports the opening again.
        EventDispatcher.onActionAllLinesScreenOpenEvent(ActionAllLinesScreenOpenEvent())
    }

    companion object {
        /**
         * Only the line id travels in the intent; the stations come back through the request that
         * intents builds from it.
         */
        fun start(context: Context, lineId: String) {
            val intent = Intent(context, AllLinesPickupActivity::class.java)
            intent.putExtra("LINE_ID", lineId)
            context.startActivity(intent)
        }
    }
}
