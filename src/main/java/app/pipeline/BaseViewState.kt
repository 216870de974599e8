/*
 * Abstract ViewState2 base that holds five view states privately and exposes none of them.
 */
package app.pipeline

import app.state.ViewState2
import app.state.ViewState

abstract class BaseViewState(
    private val first: ViewState<*>,
    private val second: ViewState<*>,
    private val third: ViewState<*>,
    private val fourth: ViewState<*>,
    private val fifth: ViewState<*>,

    ) : ViewState2 {

}
