/*
 * Helpers for reaching the hosting activity's state provider and sending widget events to it.
 */
package app.session2

import androidx.fragment.app.Fragment
import app.logging.Logger
import app.logging.LogManager

internal fun Fragment.findWidgetHost(): StateProvider?
    = activity as? StateProvider

/**
 * If the provider, session state or events stream is null, the event is dropped and logged
 * instead.
 */
internal fun StateHost.sendWidgetEvent(event: Any) {
    stateProvider?.sessionState?.events?.onNext(event)
        ?: Logger.log(LogManager, "null getWidgetsHost(), widget event not send: $event")
}
