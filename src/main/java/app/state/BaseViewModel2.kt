/*
 * The default viewStates exposes the relay itself as an Observable, so an implementor only has to
 * push states into stateSubject.
 */
package app.state

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * The view model side of a screen: it is bound to the screen's intents, publishes view states
 * through [stateSubject], and is cancelled when the screen goes away.
 */
interface BaseViewModel2 {

  /**
   * A BehaviorRelay never terminates, so no error or completion can end the state stream.
   */
  val stateSubject: BehaviorRelay<out ViewState2>

  fun bind(intents: Observable<out Named>)

  /**
   * A late subscriber gets the latest state first, as the relay replays it.
   */
  fun viewStates(): Observable<out ViewState2> = stateSubject

  fun cancel()
}
