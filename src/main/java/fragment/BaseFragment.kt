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
import app.state.BaseState
import app.state.BaseView
import app.state.BaseViewModel
import app.state.Named as IntentCommand
import app.state.ViewState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Base for MVI-style screens: the view model receives intents through intentsActual, and states
 * are rendered on the main dispatcher while the fragment is started.
 */
abstract class BaseFragment<I : IntentCommand, R : ViewState> : Fragment(),
    BaseView<I>, BaseState<R>, CoroutineScope {

    private lateinit var viewModel: BaseViewModel<I>
    var pages: MutableMap<Any, Any> = mutableMapOf()

    val intentsActual: K5.c_2<I> = K5.c_2.create<I>()
    override var latestViewState: MutableMap<Any, Any> = mutableMapOf()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    protected abstract val layoutId: Int
    open fun clearPages() {
        pages.clear()
    }

    abstract fun createViewModel(): BaseViewModel<I>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val vm = createViewModel().apply {
            attach(intentsActual)
        }

        // Only layout-based subclasses connect intents here; binding-based subclasses report NO_ID
        // and connect them after the view exists.
        if (layoutId != View.NO_ID) {
            intents()
            .subscribe(intentsActual)
            .addTo(disposables)
        }

        viewModel = vm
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
        viewModel.clear()
        // The job is created once per fragment instance, so after it is cancelled here later
        // launches in this scope do nothing if the view is recreated.
        job.cancel()
        super.onDestroyView()
        clearPages()
    }

    override fun onStart() {
        super.onStart()

        disposables.a(
            viewModel
                .states()
                .applySchedulers()
                .subscribe {
                    // Each state is rendered in a coroutine on Dispatchers.Main, tied to job, so
                    // rendering stops once the view is destroyed.
                    launch {
                        render(it as R)
                    }
                }
        )

        disposables.a(
            intentsActual
                .subscribe {
                    LogManager.d(it.name())
                }
        )
    }

    override fun onStop() {
        // Subscriptions made in onStart are dropped here, so each start/stop cycle subscribes
        // afresh without stacking duplicates.
        disposables.b()
        super.onStop()
    }

    /**
     * SupervisorJob keeps one failed render coroutine from cancelling the others.
     */
    protected val job: CompletableJob = SupervisorJob()
    private val disposables = i6.a_2()

    companion object
}
