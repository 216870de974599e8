/*
 * Maps the cancel dialogs' hook names onto BaseBottomSheetViewBinding. bindingInflater feeds
 * createBindingInflater, provideViewModel feeds createViewModel, intents feeds createIntentStream,
 * and observeState receives each rendered state. isDismissible drives both dragging and
 * cancelability. The sheet always expands when shown.
 */
package booking.cancellation.ui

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
 * A bottom-sheet dialog of the cancel flow: its binding, view model, intents and rendering under
 * the names the cancel dialogs use, on the shared [BaseBottomSheetViewBinding]; injected through
 * [ConfirmCancelBookingInjector].
 */
abstract class BaseMviFragment<VB : ViewBinding, I : Named, S : ViewState2> : BaseBottomSheetViewBinding<VB, I, S>() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    /** Whether a tap outside or back closes the dialog. */
    abstract val isDismissible: Boolean

    abstract val shouldShowToolbar: Boolean

    @get:JvmName("viewBinding")
    val binding: VB get() = getBinding()

    abstract fun provideViewModel(): BaseViewModel2

    abstract fun observeState(viewState: S)

    abstract override fun intents(): Observable<I>

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        { inflater, parent, attach -> bindingInflater(inflater, parent ?: android.widget.FrameLayout(inflater.context), attach) }

    /**
     * Dragging follows isDismissible, so a sheet that cannot be dismissed cannot be dragged
     * either.
     */
    override fun isDraggable(): Boolean = isDismissible

    override fun shouldExpandOnShow(): Boolean = true

    override fun createViewModel(): BaseViewModel2 = provideViewModel()

    override fun createIntentStream(): Observable<I> = intents()

    override fun render(viewState: S) = observeState(viewState)

    /** Injects the dialog from the fragment component of its screen on attach, before the view model is read. */
    override fun onAttach(context: Context) {
        // Unlike the other bases, super.onAttach runs first here. The cast to
        // ConfirmCancelBookingFragment means only that subclass can attach through this base; any
        // other subclass throws a ClassCastException.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ConfirmCancelBookingInjector)
            .inject(this as ConfirmCancelBookingFragment)
    }

    override fun onStart() {
        // Set before super.onStart, so the dialog's cancelable flag already matches isDismissible
        // when the sheet starts.
        isCancelable = isDismissible
        super.onStart()
    }
}
