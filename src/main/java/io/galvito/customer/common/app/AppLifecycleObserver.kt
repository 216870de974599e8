package io.galvito.customer.common.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.dispatch.EventDispatcher

class AppLifecycleObserver : LifecycleObserver {
    /**
     * Notifies the event dispatcher whenever the app enters the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppEntersForeground() {

        // ON_START fires each time the observed lifecycle starts, so this runs on every return to
        // the foreground, not just once.
        EventDispatcher.dispatchAppOpen()
    }
}
