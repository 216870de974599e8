/*
 * Pairs an intent stream going out with render calls coming in; each screen fixes both types.
 */
package app.state

import io.reactivex.Observable

/**
 * The view side of a screen: the intents it emits to its view model and the view states it
 * renders from it.
 */
interface BaseViewModel<I : Named, S : ViewState2> {

  fun intents(): Observable<out I>

  fun render(viewState: S)
}
