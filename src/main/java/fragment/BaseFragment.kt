/*
 * Base fragment that ties a view model to the fragment lifecycle through a relay of intents, and
 * renders the view model's states on the main thread. onAttach creates the view model and binds it
 * to intentsActual; for layout-based subclasses it also pipes intents() into that relay. onStart
 * subscribes to viewStates() and logs every intent, and onStop and onDetach dispose those
 * subscriptions again. Because viewModel is lateinit and assigned only in onAttach, onStart and
 * onDestroyView depend on onAttach having run first.
 */
package fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ext.addTo
import app.logging.LogManager
import app.rx.applySchedulers
import app.state.BaseViewModel
import app.state.BaseViewModel2
import app.state.Named as IntentCommand
import app.state.ViewState2
import app.state.ViewState
import app.state.ViewStateModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class BaseFragment<I : IntentCommand, R : ViewState2> : Fragment(),
    BaseViewModel<I, R>, ViewStateModel, CoroutineScope {

    private lateinit var viewModel: BaseViewModel2
    /**
     * Subclasses may keep per-view entries here; clearPages empties it when the view is destroyed.
     */
    var pages: MutableMap<Any, Any> = mutableMapOf()

    val intentsActual: PublishRelay<I> = PublishRelay.create<I>()
    override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()

    /**
     * Computed on each access, so launches use the main dispatcher under the job field declared
     * below, which is already set by the time any lifecycle callback reads it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    protected abstract val layoutId: Int
    open fun clearPages() {
        pages.clear()
    }

    abstract fun createViewModel(): BaseViewModel2

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val vm = createViewModel().apply {
            bind(intentsActual)
        }

        // Layout-based subclasses wire their intents here, once per attach; the subscription lives
        // until onDetach clears attachDisposables.
        if (layoutId != View.NO_ID) {
            intents()
            .subscribe(intentsActual)
            .addTo(attachDisposables)
        }

        viewModel = vm
    }

    override fun onDetach() {
        attachDisposables.clear()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (layoutId != View.NO_ID) {
            inflater.inflate(layoutId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        viewModel.cancel()
        // The job is created once per fragment instance, so only its children are cancelled here
        // and later launches in this scope still run if the view is recreated.
        job.cancelChildren()
        super.onDestroyView()
        clearPages()
    }

    override fun onStart() {
        super.onStart()

        disposables.add(
            applySchedulers(viewModel.viewStates())
                .subscribe {
                    // Each state is rendered in a coroutine on the main dispatcher, so renders
                    // still queued when the view is destroyed are cancelled along with the job's
                    // children.
                    launch {
                        render(it as R)
                    }
                }
        )

        disposables.add(
            intentsActual
                .subscribe {
                    LogManager.logDebug(it.name())
                }
        )
    }

    override fun onStop() {
        // Both subscriptions from onStart are dropped here, so a later onStart subscribes afresh
        // without duplicating them.
        disposables.clear()
        super.onStop()
    }

    protected val job: CompletableJob = SupervisorJob()
    private val disposables = CompositeDisposable()
    private val attachDisposables = CompositeDisposable()

    companion object
}
