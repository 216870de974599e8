/*
 * Adapts the shared sheet base to the trip rating sheet by forwarding base hooks to abstract
 * methods. One expandable flag drives both dragging and expansion on show, and back handling sets
 * cancelability at each start. On attach, the sheet is injected through Hilt's fragment component
 * manager after the base's own attach work.
 */
package app.feedback.nested

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.reactivex.Observable
import ui.sheets.BaseBottomSheetViewBinding

/**
 * The trip rating sheet's base: the shared [BaseBottomSheetViewBinding] under the names the sheet
 * uses (its binding inflater, view model, intents and state rendering); the sheet is injected from
 * its screen's fragment component on attach, before its view model is read.
 */
abstract class BaseMviFragment<VB : ViewBinding, I : Named, S : ViewState2> : BaseBottomSheetViewBinding<VB, I, S>() {

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun getViewModelState(): BaseViewModel2

    /** Whether back is the sheet's own (it closes the sheet). */
    abstract fun isHandlingBackPress(): Boolean

    abstract fun isBottomSheetExpandable(): Boolean

    abstract fun renderState(viewState: S)

    abstract override fun intents(): Observable<I>

    /**
     * Without this name, the property's getter would be getBinding() on the JVM and clash with the
     * inherited getBinding().
     */
    @get:JvmName("viewBinding")
    val binding: VB get() = getBinding()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = getBindingInflater()

    /**
     * Because one flag drives both, a non-expandable sheet can neither be dragged nor open
     * expanded.
     */
    override fun isDraggable(): Boolean = isBottomSheetExpandable()

    override fun shouldExpandOnShow(): Boolean = isBottomSheetExpandable()

    override fun createViewModel(): BaseViewModel2 = getViewModelState()

    override fun createIntentStream(): Observable<I> = intents()

    override fun render(viewState: S) = renderState(viewState)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as NormeTraSheetInjector).inject(this as NormeTraBottomSheet)
    }

    override fun onStart() {
        // This is set on every start, before super.onStart, so the dialog's cancelable flag
        // follows the current value of isHandlingBackPress().
        isCancelable = isHandlingBackPress()
        super.onStart()
    }
}

/** Gives the trip rating sheet its view model. */
interface NormeTraSheetInjector {
    fun inject(sheet: NormeTraBottomSheet)
}
