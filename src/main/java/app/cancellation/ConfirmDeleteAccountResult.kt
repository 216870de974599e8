/*
 * Sets the lifecycle order of a cancellation bottom sheet. The sheet injects on attach and
 * inflates its binding in onCreateView. In onViewCreated it configures dragging and expansion,
 * runs the subclass setup and binds intents. It subscribes to states from onStart to onStop, drops
 * the binding with the view and cancels the view model on destroy. Subclasses supply the inflater,
 * view model, intents and rendering.
 */
package app.cancellation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.rx.applySchedulers
import app.rx.disposable.DisposableBag
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewStateModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable

/**
 * A bottom sheet of the cancellation screens: inflates its binding, binds its intents to its view
 * model and renders the view model's states on the main thread while started.
 */
abstract class ConfirmDeleteAccountResult<VB : ViewBinding, I : Named, S : Any> :
    BottomSheetDialogFragment(), ViewStateModel {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract val isDraggable: Boolean

    /** Whether the sheet opens fully expanded. */
    abstract val isExpanded: Boolean

    abstract val viewModelInstance: BaseViewModel2

    abstract val intentObservable: Observable<I>

    override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()

    private var _binding: VB? = null

    /** Set from onCreateView until onDestroyView. */
    val binding: VB get() = _binding!!

    private val disposables = DisposableBag()

    abstract fun setupView(view: View)

    abstract fun renderState(viewState: S)

    /** Injects the sheet from the fragment component of its screen on attach. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach. The default inject only fits
        // CancellationPolicyBottomSheet, so other sheets override it.
        inject(FragmentComponentManager(this).generatedComponent())
    }

    protected open fun inject(component: Any) =
        (component as CancellationPolicySheetInjector).inject(this as CancellationPolicyBottomSheet)

    /**
     * The binding is inflated without attaching it to the container; the fragment adds the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a BottomSheetDialog has a behavior to configure; with any other dialog, dragging
        // and expansion are left unchanged.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.isDraggable = isDraggable
            if (isExpanded) behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        }
        setupView(view)
        // Binding comes after setupView, so the subclass has set up its views before the view
        // model receives intents.
        viewModelInstance.bind(intentObservable)
    }

    override fun onStart() {
        super.onStart()
        // States are subscribed on start and released on stop, so rendering happens only while
        // binding is set. The cast to S is unchecked.
        @Suppress("UNCHECKED_CAST")
        applySchedulers(viewModelInstance.viewStates())
            .subscribe { renderState(it as S) }
            .let(disposables::add)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModelInstance.cancel()
        super.onDestroy()
    }
}
