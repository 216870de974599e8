/*
 * Abstract ViewState2 base that keeps four view states of any payload type as private values.
 */
package app.state4

import app.state.ViewState
import app.state.ViewState2

abstract class BaseViewState(
    private val first: ViewState<*>,
    private val second: ViewState<*>,
    private val third: ViewState<*>,
    private val fourth: ViewState<*>
) : ViewState2
