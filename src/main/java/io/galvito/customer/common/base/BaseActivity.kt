/*
 * Connects an activity to its view model in a fixed order: injection, layout, and intent binding
 * once per creation. A state subscription is added at each start and dropped at each stop.
 * onDestroy cancels the view model on every destroy, including those for configuration changes.
 */
package io.galvito.customer.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rx.applySchedulers
import app.state.BaseViewModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.state.ViewStateModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base for the MVI screens of help, in-app chat and business bookings: the subclass injects its
 * view model, the layout is set, the screen's intents are bound to the view model, and its view
 * states are rendered on the main thread while the screen is started.
 */
abstract class BaseActivity<I : Named, S : ViewState2> : AppCompatActivity(), BaseViewModel<I, S>,
    ViewStateModel {

    /**
     * Holds only the state subscription. clear in onStop disposes it but keeps the container
     * usable, so the next onStart can add again.
     */
    private val disposables = CompositeDisposable()

    final override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel2

    abstract fun injectDependencies()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is injected before anything reads it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // intents() may look views up, so it is called after the layout is set.
        getViewModel().bind(intents())
    }

    override fun onStart() {
        super.onStart()
        disposables.add(
            applySchedulers(getViewModel().viewStates()).subscribe {
                // The cast to S is unchecked, so a state of the wrong type fails inside render's
                // implementation rather than here.
                @Suppress("UNCHECKED_CAST")
                render(it as S)
            }
        )
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        getViewModel().cancel()
        super.onDestroy()
    }
}
