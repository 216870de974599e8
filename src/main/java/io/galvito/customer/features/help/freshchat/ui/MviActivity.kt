/*
 * Base activity that connects an MVI view model to a screen. onCreate injects members, sets the
 * layout and binds the screen's intents. onStart subscribes to view states through applySchedulers
 * and renders each one, and onStop drops that subscription. onDestroy cancels the view model. Each
 * of these steps calls provideViewModel, so they reach the same view model only if it returns one
 * instance.
 */
package io.galvito.customer.features.help.freshchat.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rx.applySchedulers
import app.state.BaseViewModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.state.ViewStateModel
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Base for the chat screens: the members are injected through the activity component, the layout
 * is set, the screen's intents are bound to the view model from [provideViewModel], and its view
 * states are rendered on the main thread while the screen is started.
 */
abstract class MviActivity<I : Named, S : ViewState2> : AppCompatActivity(), BaseViewModel<I, S>, ViewStateModel {

    private val disposables = CompositeDisposable()

    final override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()

    abstract fun getLayoutId(): Int

    abstract fun provideViewModel(): BaseViewModel2

    /**
     * Members are injected before provideViewModel is first called below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as MviActivityInjector).injectMviActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        provideViewModel().bind(intents())
    }

    override fun onStart() {
        super.onStart()
        disposables.add(
            applySchedulers(provideViewModel().viewStates()).subscribe {
                @Suppress("UNCHECKED_CAST")
                render(it as S)
            }
        )
    }

    override fun onStop() {
        // clear disposes the subscription but leaves the container usable, so onStart can
        // subscribe again after a restart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        provideViewModel().cancel()
        super.onDestroy()
    }
}
