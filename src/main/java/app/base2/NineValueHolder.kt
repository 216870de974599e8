/*
 * Abstract ViewState2 base that takes nine ViewState instances of any payload type at construction
 * and keeps each in a private field.
 */
package app.base2

import app.state.ViewState
import app.state.ViewState2

abstract class NineValueHolder constructor(private val first: ViewState<*>, private val second: ViewState<*>, private val third: ViewState<*>, private val fourth: ViewState<*>, private val fifth: ViewState<*>, private val sixth: ViewState<*>, private val seventh: ViewState<*>, private val eighth: ViewState<*>, private val ninth: ViewState<*>): ViewState2 {
}
