/*
 * Lets a state provider push any event onto its session actions stream.
 */
package app.session2

fun StateProvider.sendEvent(event: Any) {
    sessionState.actions.onNext(event)
}
