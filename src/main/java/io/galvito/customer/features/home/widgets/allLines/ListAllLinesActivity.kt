/*
 * Screen that lists every line, with a search box that filters the list; tapping a line opens the
 * pickup screen for that line id. intents() merges a single request for all lines with one filter
 * intent for each text edit. render casts each state and shows the filtered list when one is
 * present, or the full list otherwise.
 */
package io.galvito.customer.features.home.widgets.allLines

import app.alllines.AllLinesViewModel
import app.alllines.AllLinesViewState
import app.ui.model.LineUiModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentSearchBinding
import com.jakewharton.rxbinding2.widget.textChanges
import app.dispatch.EventDispatcher
import app.analytics.events.ActionAllLinesScreenOpenEvent
import app.injection.AllLinesAdapter
import io.reactivex.Observable
import io.galvito.customer.features.booking.landing.AllLinesPickupActivity
import io.galvito.presentation.features.booking.alllines.AllLinesIntent
import app.state.ViewState2

class ListAllLinesActivity : ListAllLinesBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ListAllLinesActivity::class.java))
        }
    }

    /**
     * Must be assigned before createViewModel is called, because that method returns it unchanged.
     */
    lateinit var viewModel: AllLinesViewModel

    private var firstLoad = true

    override fun createBinding(): ViewBinding = FragmentSearchBinding.inflate(layoutInflater)

    override fun intents(): Observable<AllLinesIntent> {
        val getAllLines = Observable.just(AllLinesIntent.GetAllLines())
        // skipInitialValue drops the text already in the box when the subscription starts, so the
        // only intent at start is GetAllLines. Each later edit becomes one FilterAllLines intent.
        val filterAllLines = (binding as FragmentSearchBinding).searchInput.textChanges().skipInitialValue().map { it.toFilterIntent() }
        return Observable.merge(listOf(getAllLines, filterAllLines))
    }

    private fun CharSequence.toFilterIntent() = AllLinesIntent.FilterAllLines("$this")

    override fun createViewModel(): AllLinesViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as FragmentSearchBinding).toolbarSection.logoImage.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    override fun render(state: ViewState2) {
        renderState(state as AllLinesViewState)
    }

    fun renderState(viewState: AllLinesViewState) {

        viewState.consume {
            onSuccess {
                // A non-null filteredList is shown even when it is empty, so a search with no
                // matches shows an empty list. With no filter and an empty originalList, the
                // current adapter stays in place.
                if (it.filteredList != null) {
                    showLines(it.filteredList!!)
                } else if (it.originalList.isNotEmpty()) {
                    showLines(it.originalList)
                }

                // The screen-open event is sent only for the first rendered state
                if (firstLoad) {
                    firstLoad = false
                    EventDispatcher.onActionAllLinesScreenOpenEvent(
                        ActionAllLinesScreenOpenEvent(
                            cityId = it.cityId,
                            resultCount = it.originalList.size
                        )
                    )
                }
            }
        }
    }

    private fun showLines(lines: List<LineUiModel>) {
        // A new adapter is built for every success state instead of updating the existing one.
        val adapter = AllLinesAdapter(
            clickListener = { lineId: String, _: Int ->
                AllLinesPickupActivity.start(this, lineId)
            },
        )
        adapter.submitList(lines)
        (binding as FragmentSearchBinding).recyclerView.adapter = adapter
    }
}
