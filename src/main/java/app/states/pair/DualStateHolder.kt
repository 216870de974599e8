/*
 * An abstract ViewState2 that holds two view states privately.
 */
package app.states.pair

import app.state.ViewState
import app.state.ViewState2

abstract class DualStateHolder(private val first: ViewState<*>, private val second: ViewState<*>) : ViewState2 {

}
