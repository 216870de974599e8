/*
 * Adapts BaseViewBindingFragment's factory hooks to abstract student-specific ones. It also
 * injects the fragment through a Hilt entry point on its activity when the fragment attaches.
 */
package student

import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import fragment.BaseViewBindingFragment
import io.reactivex.Observable
import android.content.Context
import dagger.hilt.EntryPoints
import widgetbase.WidgetInjector

/**
 * Base of the student widget fragments: they name their binding, intents and view model
 * inflateBinding/getIntents/provideViewModel; these are [BaseViewBindingFragment]'s.
 */
abstract class StudentBaseFragment<VB : ViewBinding, I : Named, R : ViewState2> :
    BaseViewBindingFragment<VB, I, R>() {

    abstract fun inflateBinding(): VB

    abstract fun getIntents(): Observable<I>

    abstract fun provideViewModel(): BaseViewModel2

    /**
     * The base hooks are final, so a subclass supplies its binding, intents and view model only
     * through the abstract methods above.
     */
    final override fun createBinding(): VB = inflateBinding()

    final override fun intents(): Observable<out I> = getIntents()

    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before the base class's
        // attach work runs. The activity's Hilt component must expose WidgetInjector for this
        // lookup to succeed.
        EntryPoints.get(requireActivity(), WidgetInjector::class.java).inject(this)
        super.onAttach(context)
    }
}
