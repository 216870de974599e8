/*
 * Hosts a bottom sheet whose user intents flow through a relay into a view model and whose view
 * states come back to be rendered. The view model is created in onCreate and bound to the relay in
 * onActivityCreated, so binding depends on that order. Between onStart and onStop the sheet
 * subscribes to the view model's view states, rendering each one in a main-thread coroutine, and
 * logs every intent name. onStop clears both subscriptions, and onDestroy cancels the view model
 * and the coroutine job, dropping renders that have not yet run.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A [BottomSheetDialogFragment] that provides default implementations of some lifecycle steps:
 * it binds the intents to the view model and renders the view model's view states.
 */
abstract class BaseBottomSheet<I : Named, R : ViewState2> : BottomSheetDialogFragment(), BaseViewModel<I, R>,
    ViewStateModel, CoroutineScope {

    /**
     * Set in onCreate; reading it earlier throws, so onActivityCreated and onStart rely on
     * onCreate having run first.
     */
    private lateinit var viewModel: BaseViewModel2

    /**
     * Publish relay shared by the view model binding and the logging subscription; only intents
     * emitted after a subscriber attaches reach that subscriber.
     */
    private val intents = EventRelay.create<I>()

    override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()

    private val job = SupervisorJob()

    /**
     * Each render runs on the main thread as a child of the supervisor job, so one failing child
     * does not cancel the others, and cancelling the job in onDestroy stops all pending renders.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Holds the subscriptions made in onStart so onStop can drop them together.
     */
    private val disposables = DisposableBag()

    /**
     * Returns this fragment's layout ID for [LayoutInflater.inflate].
     */
    protected abstract fun getLayoutId(): Int

    abstract fun shouldExpandOnShow(): Boolean

    abstract fun bindViews(view: View)

    abstract fun createViewModel(): BaseViewModel2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.bind(this.intents)
        // Forwards every intent from intents() into the relay, after the view model is already
        // bound to it, so the view model sees each one.
        this.intents().doOnNext(this.intents).subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
            .apply {
                bindViews(this)
            }
    }

    override fun onDestroy() {
        viewModel.cancel()
        job.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Process ViewStates
        applySchedulers(viewModel.viewStates()).subscribe { dispatchViewState(this, it) }.let(disposables::add)
        this.intents.subscribe { logEvent(it) }.let(disposables::add)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener fires once the dialog appears, when the sheet's internal container exists
        // and can be expanded.
        if (shouldExpandOnShow()) {
            dialog?.setOnShowListener { expandSheet(this, it) }
        }
    }

    companion object {

        /**
         * Casts the state to the sheet's R and renders it inside a coroutine, so rendering waits
         * for the main dispatcher and is skipped once the job is cancelled.
         */
        private fun <R : ViewState2> dispatchViewState(sheet: BaseBottomSheet<*, R>, viewState: ViewState2?) {
            sheet.launch {
                sheet.render(viewState as R)
            }
        }

        private fun logEvent(state: Named) {
            Logger.log(LogManager, state.name())
        }

        /**
         * Finds the dialog's internal sheet container by ResIds.bottomSheet and sets its behavior
         * to expanded; the casts throw if the dialog is not a BottomSheetDialog or the container
         * is not a FrameLayout.
         */
        private fun expandSheet(sheet: BaseBottomSheet<*, *>, di: DialogInterface) {
            val bottomSheetDialog = sheet.dialog as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(
                ResIds.bottomSheet
            ) as FrameLayout
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

}
