package app.state2

import app.state.ViewState
import app.state.ViewState2

/**
 * Holds seven view states and exposes the second one.
 */
abstract class BaseViewState(
  private val first: ViewState<*>,
  private val second: ViewState<*>,
  private val third: ViewState<*>,
  private val fourth: ViewState<*>,
  private val fifth: ViewState<*>,
  private val sixth: ViewState<*>,
  private val seventh: ViewState<*>
) : ViewState2 {

  /**
   * Only the second state is exposed; subclasses may override which one is returned.
   */
  open fun getSecond(): ViewState<*> {
    return second
  }
}
