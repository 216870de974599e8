/*
 * Runs a bottom sheet through a view binding: createBindingInflater builds the binding in
 * onCreateView, and its root becomes the sheet's view, kept until onDestroy. Intents come from
 * createIntentStream and are pushed into a relay that is bound to the view model in
 * onActivityCreated. They are logged between onStart and onStop, while view states arriving in
 * that window are rendered in main-thread coroutines. onViewCreated reaches the dialog's sheet
 * behavior, installs a callback that turns every collapse into an expansion, and sets a show
 * listener that expands the sheet, disables dragging, or both. onDestroyView removes that
 * listener, and onDestroy cancels the view model and the coroutine job.
 */
package ui.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging.Logger
import app.logging.LogManager
import app.rx.applySchedulers
import app.rx.disposable.DisposableBag
import app.state.BaseViewModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.state.ViewStateModel
import app.ui.resources.ResIds
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A [BottomSheetDialogFragment] with a view binding that provides default implementations of some
 * lifecycle steps: it binds the intents to the view model and renders the view model's view states.
 */
abstract class BaseBottomSheetViewBinding<VB : ViewBinding, I : Named, R : ViewState2> : BottomSheetDialogFragment(), BaseViewModel<I, R>, ViewStateModel, CoroutineScope {

    /**
     * Created in onCreate, before onActivityCreated binds it and onStart subscribes to its view
     * states.
     */
    private lateinit var viewModel: BaseViewModel2
    /**
     * Holds the binding from onCreateView until onDestroy and is null outside that span.
     */
    private var _binding: VB? = null

    private val intents = EventRelay.create<I>()

    override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val disposables = DisposableBag()

    abstract fun createBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB

    abstract fun isDraggable(): Boolean

    abstract fun shouldExpandOnShow(): Boolean

    abstract fun createViewModel(): BaseViewModel2

    abstract fun createIntentStream(): Observable<I>

    /**
     * Each call returns a new stream from createIntentStream rather than a stored one.
     */
    override fun intents(): Observable<I> = createIntentStream()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.bind(this.intents)
        // Subscribes a separate stream from createIntentStream and copies each intent into the
        // relay, which the view model is already bound to by this point.
        this.createIntentStream().doOnNext(this.intents).subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's layoutInflater property, not the inflater parameter, and builds the
        // binding without attaching it to container.
        _binding = createBindingInflater().invoke(layoutInflater, container, false)
        val view = requireNotNull(_binding).root
        // Subclasses receive the root here, before onViewCreated runs.
        onBindingCreated(view)

        return view
    }

    override fun onDestroy() {
        viewModel.cancel()
        job.cancel()
        _binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the show listener set in onViewCreated, whose lambdas hold the dialog and
        // behavior, before the view is destroyed.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Process ViewStates
        applySchedulers(this.viewModel.viewStates())
            .subscribe { dispatchViewState(this, it) }
            .let(disposables::add)

        this.intents
            .subscribe { logEvent(it) }
            .let(disposables::add)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the fragment's dialog to be a BottomSheetDialog and its sheet container to be a
        // FrameLayout; otherwise these casts throw.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(ResIds.bottomSheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.addBottomSheetCallback(BottomSheetStateListener(behavior))

        // A dialog keeps only one show listener. When the sheet expands on show and is also not
        // draggable, the second setOnShowListener replaces this one, so that listener also runs
        // the expand step.
        if (shouldExpandOnShow()) {
            bottomSheetDialog.setOnShowListener {
                expandSheet(bottomSheetDialog, behavior, it)
            }
        }

        if (isDraggable().not()) {
            bottomSheetDialog.setOnShowListener {
                if (shouldExpandOnShow()) {
                    expandSheet(bottomSheetDialog, behavior, it)
                }
                collapseSheetNonDraggable(bottomSheetDialog, behavior, it)
            }
        }
    }

    /**
     * Keeps the sheet from resting collapsed: whenever the behavior reports STATE_COLLAPSED, it is
     * set back to STATE_EXPANDED, and every other state is left alone.
     */
    class BottomSheetStateListener(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // ignore
        }
    }

    /**
     * Does nothing by default; onCreateView calls it with the binding root.
     */
    open fun onBindingCreated(rootView: View) { }

    /**
     * Valid only while _binding is set, which is from onCreateView until onDestroy.
     */
    protected fun getBinding(): VB {
        return _binding as VB
    }

    companion object {

        /**
         * Renders each state inside a coroutine on the main dispatcher, so no render runs after
         * onDestroy cancels the job.
         */
        private fun <R : ViewState2> dispatchViewState(sheet: BaseBottomSheetViewBinding<*, *, R>, viewState: ViewState2?) {
            sheet.launch {
                sheet.render(viewState as R)
            }
        }

        private fun logEvent(state: Named) {
            Logger.log(LogManager, state.name())
        }

        private fun expandSheet(
            bottomSheetDialog: BottomSheetDialog,
            bottomSheetBehavior: BottomSheetBehavior<*>,
            di: DialogInterface
        ) {
            // Sets the given behavior to STATE_EXPANDED.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        private fun collapseSheetNonDraggable(
            bottomSheetDialog: BottomSheetDialog,
            bottomSheetBehavior: BottomSheetBehavior<*>,
            di: DialogInterface
        ) {
            // Turns off dragging on the behavior so the user cannot swipe the sheet; this does not
            // change the sheet's current state.
            bottomSheetBehavior.isDraggable = false
        }

    }

}
