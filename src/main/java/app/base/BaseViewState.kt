package app.base

import app.state.ViewState
import app.state.ViewState2

/**
 * A screen's whole state made of any number of [ViewState] parts, one per flow of the screen.
 */
abstract class BaseViewState(private vararg val parts: ViewState<*>) : ViewState2
