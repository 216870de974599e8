/*
 * Abstract base that combines three view states of any payload type into one ViewState2.
 */
package app.state.base

import app.state.ViewState
import app.state.ViewState2

abstract class BaseViewState(private val first: ViewState<*>, private val second: ViewState<*>, private val third: ViewState<*>): ViewState2
