/*
 * Adapts the cancellation sheet base to simpler names: each abstract member here feeds the
 * matching override of the base. Setup applies cancelable before the subclass's own view setup.
 * Injection goes through EvlaVioSheetInjector instead of the base's policy injector.
 */
package app.cancel2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.cancellation.ConfirmDeleteAccountResult
import app.state.BaseViewModel2
import app.state.Named
import app.state.PayloadConsumer
import app.state.ViewState
import io.reactivex.Observable

/** Inflates a sheet's binding. */
typealias Inflater<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

/**
 * A bottom sheet driven by one view state, on the cancellation sheets' base under the names the
 * package-cancel sheet uses.
 */
abstract class BottomSheetState<VB : ViewBinding, I : Named, S : ViewState<*>> :
    ConfirmDeleteAccountResult<VB, I, S>() {

    abstract fun provideViewModel(): BaseViewModel2

    abstract val intents: Observable<I>

    /** Whether a tap outside or back closes the sheet. */
    open val cancelable: Boolean = true

    abstract fun getInflater(): Inflater<VB>

    abstract fun onViewCreated(view: View)

    override val bindingInflater: Inflater<VB> get() = getInflater()
    override val viewModelInstance: BaseViewModel2 get() = provideViewModel()
    override val intentObservable: Observable<I> get() = intents
    /**
     * Sheets of this kind never open fully expanded.
     */
    override val isExpanded = false

    /**
     * Cancelable is applied before onViewCreated, so a subclass can still change it there.
     */
    override fun setupView(view: View) {
        isCancelable = cancelable
        onViewCreated(view)
    }

    /**
     * Without this override, the base would cast the sheet to CancellationPolicyBottomSheet.
     */
    override fun inject(component: Any) = (component as EvlaVioSheetInjector).inject(this)
}

/** The package-cancel sheet's names for a consumed state's done (the cancel went through) and error callbacks. */
fun <T> PayloadConsumer<T>.onCancelled(block: (T & Any) -> Unit) = onSuccess(block)

fun <T> PayloadConsumer<T>.onError(block: (String?) -> Unit) = onFailure(block)
