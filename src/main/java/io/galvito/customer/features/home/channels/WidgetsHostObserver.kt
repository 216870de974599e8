/*
 * Forwards session-state events to onEvent while the owner is started and logs stream errors. host
 * and onEvent are lateinit and must be set before onStart.
 */
package io.galvito.customer.features.home.channels

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import app.logging.LogManager
import app.session2.StateProvider

class WidgetsHostObserver : DefaultLifecycleObserver {

    private var subscription: Disposable? = null
    lateinit var host: StateProvider

    lateinit var onEvent: (Any?) -> Unit

    override fun onStart(owner: LifecycleOwner) {
        subscription = host.sessionState.events.hide()
            .filter { true }
            .map { it }
            .subscribe({ onEvent(it) }, { LogManager.logException(it) })
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stops delivery to onEvent until the next onStart subscribes again.
        subscription?.dispose()
        super.onStop(owner)
    }
}
