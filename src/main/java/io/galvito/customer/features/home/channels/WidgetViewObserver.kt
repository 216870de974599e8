/*
 * Subscribes to the host's session-state actions between onStart and onStop, passes each action to
 * onEvent and logs stream errors. host and onEvent must be set before onStart, and onStop disposes
 * whatever onStart stored.
 */
package io.galvito.customer.features.home.channels

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.logging.LogManager
import app.session2.StateHost

class WidgetViewObserver : DefaultLifecycleObserver {

    private var subscription: Disposable? = null
    lateinit var host: StateHost

    lateinit var onEvent: (Any?) -> Unit

    override fun onStart(owner: LifecycleOwner) {
        host.stateProvider?.sessionState?.actions?.hide()?.filter { true }?.map { it }
            ?.subscribe({ onEvent(it) }, { LogManager.logException(it) })
            ?.also {
                subscription = it
            }
            ?: run {
                // This branch runs when any null occurs in the chain from stateProvider through to
                // subscribe, so no stream is observed.
                LogManager.log("no widget host found")
                subscription = Disposables.empty()
            }
    }

    override fun onStop(owner: LifecycleOwner) {
        subscription?.dispose()
        super.onStop(owner)
    }
}
