/*
 * Adapts the shared sheet base to the topic picker's own abstract names. Each base hook (view
 * model, intent stream, binding inflater, expansion) forwards to the matching method a subclass
 * supplies.
 */
package app.feedback.nested

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import io.reactivex.Observable
import ui.sheets.BaseBottomSheetViewBinding

/**
 * The base of the topic picker sheet: the shared [BaseBottomSheetViewBinding] under the names
 * that sheet uses (its intents, state reducer, binding and height).
 */
abstract class BaseBottomSheet<VB : ViewBinding, I : Named, S : ViewState2> : BaseBottomSheetViewBinding<VB, I, S>() {

    abstract fun getIntents(): Observable<I>

    abstract fun getStateReducer(): BaseViewModel2

    abstract fun isFullHeight(): Boolean

    abstract fun isStartExpanded(): Boolean

    abstract fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, VB>

    /** Drops what the sheet kept for its views. */
    abstract fun clearCache()

    fun binding(): VB = getBinding()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        { inflater, parent, attach -> getBindingInflater()(inflater, parent ?: FrameLayout(inflater.context), attach) }

    override fun isDraggable(): Boolean = true

    /**
     * Either flag makes the sheet expand on show. For example, full height with start-expanded
     * false still expands.
     */
    override fun shouldExpandOnShow(): Boolean = isFullHeight() || isStartExpanded()

    override fun createViewModel(): BaseViewModel2 = getStateReducer()

    override fun createIntentStream(): Observable<I> = getIntents()
}
