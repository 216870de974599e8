/*
 * Fragment base for the events widget. On attach it injects itself through the activity's
 * WidgetInjector entry point. It then serves the injected view model and the widget host to the
 * base fragment's hooks.
 */
package app.events

import androidx.viewbinding.ViewBinding
import app.session2.StateHost
import app.session2.StateProvider
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import fragment.BaseViewBindingFragment
import android.content.Context
import dagger.hilt.EntryPoints
import widgetbase.WidgetInjector

/**
 * Base of the events widget: the fragment holds its (injected) view model in [viewModel] and
 * finds the widget host that receives its widget events through [widgetHost].
 */
abstract class TalreTraReducer<VB : ViewBinding, I : Named, R : ViewState2> :
    BaseViewBindingFragment<VB, I, R>(), StateHost {

    abstract val viewModel: BaseViewModel2

    abstract fun widgetHost(): StateProvider?

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun getStateProvider(): StateProvider? = widgetHost()

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so injected members are already set when the base
        // class's attach work runs.
        EntryPoints.get(requireActivity(), WidgetInjector::class.java).inject(this)
        super.onAttach(context)
    }
}
