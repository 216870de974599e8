/*
 * Two small extensions: a nullable alias for a state's payload, and a direction toggle whose two
 * branches cover every Direction.
 */
package app.shift

import app.state.ViewState
import app.ui.model.Direction

/** A state's payload under the name the shifts screen and its view model read it by. */
val <T> ViewState<T>.data: T?
    get() = payload

/** The other direction of the trip: to the office becomes from it, and back. */
fun Direction.swap(): Direction = when (this) {
    Direction.FROM_OFFICE -> Direction.TO_OFFICE
    Direction.TO_OFFICE -> Direction.FROM_OFFICE
}
