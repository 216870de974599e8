/*
 * Adapts the home widget fragments to BaseViewBindingFragment. The view model and intent stream
 * come from the subclass's getPresenter and getIntentStream. Injection happens in onAttach through
 * the activity's WidgetInjector entry point.
 */
package widgetbase

import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import com.jakewharton.rxrelay2.PublishRelay
import fragment.BaseViewBindingFragment
import io.reactivex.Observable
import android.content.Context
import dagger.hilt.EntryPoints

/**
 * Base of the home widget fragments that push their intents into [intents] and name their view
 * model getPresenter and their intent stream getIntentStream.
 */
abstract class BaseWidgetFragment<VB : ViewBinding, I : Named, R : ViewState2> :
    BaseViewBindingFragment<VB, I, R>() {

    /**
     * A relay never emits terminal events, so view events can be fed into it for the whole life of
     * the fragment.
     */
    protected val intents: PublishRelay<I> = PublishRelay.create()

    abstract fun getPresenter(): BaseViewModel2

    abstract fun getIntentStream(): Observable<out I>

    override fun createViewModel(): BaseViewModel2 = getPresenter()

    override fun intents(): Observable<out I> = getIntentStream()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // base class continues.
        EntryPoints.get(requireActivity(), WidgetInjector::class.java).inject(this)
        super.onAttach(context)
    }
}
