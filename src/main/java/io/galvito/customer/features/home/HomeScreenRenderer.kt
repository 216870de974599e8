/*
 * Builds the home screen as a column of widget fragments. Each widget sits in a FrameLayout inside
 * the binding's linearContainer, and that layout takes the widget type's id. Fragment transactions
 * run only while the lifecycle is RESUMED; otherwise the latest payload and any requested removals
 * are parked, replayed from onResume, and dropped in onDestroy. A render always clears the
 * container and all non-SessionHost fragments before adding the new widgets. The rendered widget
 * list is stored in the container's tag, so renderViewState can skip payloads of the same size.
 */
package io.galvito.customer.features.home

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cities.TravelExplorerFragment
import app.events.EventsFragment
import app.home.HomeScreenViewStatePayload
import app.injection.AllLinesFragment
import app.session2.SessionHost
import app.ui.binding.DrawerMainBinding
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment
import io.galvito.customer.features.home.widgets.calsaRen.CalsaRenWidgetFragment
import io.galvito.presentation.features.home.cards.ServiceLauncherIntent
import io.galvito.presentation.features.home.search.SearchWidgetIntent
import servicelauncher.ServiceLauncherFragment
import student.ObleVioFragment
import ui.model.SearchWidgetUiModel
import ui.model.WidgetUiModel
import widget.model.WidgetType

class HomeScreenRenderer(
    private val context: AppCompatActivity,
    private val homeViewBinding: DrawerMainBinding,
    private val supportFragmentManager: FragmentManager = context.supportFragmentManager,
    private val lifecycle: Lifecycle = context.lifecycle
) : DefaultLifecycleObserver {

    companion object {

    }

    /**
     * Null means no render was requested; true means a payload waits in pendingPayload for
     * onResume.
     */
    private var pendingRender: Boolean? = null
    private var pendingPayload: HomeScreenViewStatePayload? = null
    private val pendingRemovals: MutableList<WidgetType> = mutableListOf()

    init {
        lifecycle.addObserver(this)
    }

    private fun HomeScreenViewStatePayload.addWidgetFragments() {
        supportFragmentManager.beginTransaction().apply {
            widgets.forEach { widget ->
                val widgetId = widget.type.id
                // The container view is added before commit so the fragment manager can find
                // widgetId when the transaction runs.
                homeViewBinding.linearContainer.addView(FrameLayout(context).apply {
                    id = widgetId
                })
                add(widgetId, createWidgetFragment(widget, this@addWidgetFragments))
            }
        }.commit()
    }

    private fun HomeScreenViewStatePayload.renderWhenResumed() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingRender = false
            removeWidgetFragments()
            addWidgetFragments()
            homeViewBinding.linearContainer.tag = widgets
        } else {
            // Only the newest payload is kept, so an earlier pending one is overwritten.
            pendingPayload = this
            pendingRender = true
        }
    }

    private fun createWidgetFragment(widgetUiModel: WidgetUiModel, payload: HomeScreenViewStatePayload): Fragment {
        return when (widgetUiModel.type) {

            WidgetType.SEARCH -> {
                // SEARCH needs SearchWidgetUiModel data and EVENTS needs city bounds; missing
                // either throws IllegalArgumentException, and unlisted types throw
                // UnsupportedOperationException.
                val searchWidgetData = widgetUiModel.data as? SearchWidgetUiModel ?: throw IllegalArgumentException()
                SearchWidgetFragment().apply {
                    intentSubject.onNext(SearchWidgetIntent.OnInitialize(searchWidgetData))
                }
            }

            WidgetType.SERVICE_LAUNCHER -> {
                ServiceLauncherFragment().apply {
                    intentSubject.onNext(ServiceLauncherIntent.OnInitialize)
                }
            }

            WidgetType.SMART_SUGGESTIONS -> CalsaRenWidgetFragment.newInstance()
            WidgetType.STUDENT_TRACKING -> ObleVioFragment.newInstance()
            WidgetType.TRAVEL_EXPLORER -> TravelExplorerFragment.newInstance()

            WidgetType.EVENTS -> {
                val bounds = payload.cityConfigurationsUiModel?.bounds ?: throw IllegalArgumentException()
                EventsFragment.FACTORY.newInstance(bounds)
            }

            WidgetType.ALL_LINES -> AllLinesFragment()

            else -> throw UnsupportedOperationException("widget not implemented yet")
        }
    }

    private fun removeWidgetFragments() {
        homeViewBinding.linearContainer.removeAllViews()
        supportFragmentManager
                .beginTransaction().apply {
                    // This removes every fragment in the manager except SessionHost instances, not
                    // only the widgets.
                    supportFragmentManager.fragments
                            .filter { it !is SessionHost }
                            .forEach { remove(it) }
                    commit()
                }
    }

    fun enqueueWidgetRemoval(widgetType: WidgetType) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            homeViewBinding.linearContainer.run {
                removeView(findViewById(widgetType.id))

                // For example, a type id of 7 removes the views with ids 7 and 700.
                removeView(findViewById(widgetType.id * 100))
            }
            supportFragmentManager.beginTransaction()
                    .apply {
                        supportFragmentManager.fragments.filter { it.id == widgetType.id }.forEach { remove(it) }
                        // commitNow applies the removal synchronously, before the method returns.
                        commitNow()
                    }
        } else pendingRemovals.add(widgetType)
    }

    fun renderViewState(viewStatePayload: HomeScreenViewStatePayload) {
        if (viewStatePayload.isRefreshWidgetsRequired == true) {
            viewStatePayload.renderWhenResumed()
            return
        }
        // Without the refresh flag, a payload is dropped when its widget count equals the stored
        // list's size, or 0 when there is no tag yet. For example, three widgets replacing three
        // other widgets are not rendered, and neither is an empty list on the first render.
        if (viewStatePayload.widgets.size == (homeViewBinding.linearContainer.tag as? List<*>)?.size ?: 0) return
        viewStatePayload.renderWhenResumed()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A pending render leaves queued removals alone; they run on a later resume, once
        // renderWhenResumed has set pendingRender to false. In the else branch the state is
        // already RESUMED, so each enqueueWidgetRemoval acts at once instead of requeueing.
        if (pendingRender == true) {
            pendingPayload?.let {
                it.renderWhenResumed()
                pendingPayload = null
            }
        } else pendingRemovals.forEach { enqueueWidgetRemoval(it) }.also { pendingRemovals.clear() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pendingRemovals.clear()
        pendingRender = null
        pendingPayload = null
    }
}
