package app.ui.screen

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.logging.LogManager
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.state.BaseViewModel2 as BaseViewModel
import app.state.BaseViewModel as ViewSide
import app.state.Named as UiEvent
import app.state.ViewState
import app.state.ViewState2
import app.state.ViewStateModel
import app.util3.asReceiverAlias
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Base [ConstraintLayout] for screens that need VM lifecycle.
 * Handles attach/detach, binding, subscriptions, and delegates rendering to the subclass.
 *
 * @param context the host context
 * @param attrs optional XML attrs
 */
abstract class BaseConstraintLayoutScreen(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ViewSide<UiEvent, ViewState2>, ViewStateModel, CoroutineScope {

    /**
     * Starts empty; holds at most one state per ViewState class, so a newer state of the same
     * class replaces the older one.
     */
    override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()
    /**
     * A SupervisorJob keeps one failed render from cancelling the renders launched after it;
     * cancelling its children on detach stops every pending render.
     */
    private val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    private lateinit var viewModel: BaseViewModel
    private val disposables = DisposableBag()

    /**
     * Creates the screen's ViewModel.
     * @return the [BaseViewModel] for this screen
     */

    abstract fun createViewModel(): BaseViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new ViewModel is created on every attach, so state held by the previous one does not
        // carry over after detach and reattach.
        viewModel = createViewModel()
        val eventRelay: EventRelay<UiEvent> = EventRelay.create()
        // each state is rendered in a coroutine on the main dispatcher
        val s1 = viewModel.viewStates().asReceiverAlias
            .subscribe { launch { render(it) } }
        disposables.add(s1)
        // Subscribed before the relay is handed to the ViewModel and actions are started, so the
        // first event is logged too.
        val s = eventRelay
            .subscribe { logAction(it) }
        disposables.add(s)
        viewModel.bind(eventRelay)
        // Started last, after both subscriptions and bind, so no event is emitted before its
        // listeners exist.
        intents().subscribe(eventRelay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Release runs before the job's children are cancelled and disposables cleared; after detach no render
        // runs and no event is logged.
        viewModel.cancel()
        supervisorJob.cancelChildren()
        disposables.clear()
    }

    private fun logAction(viewEvent: UiEvent) {
        LogManager.log(viewEvent.name())
    }
}
