/*
 * Abstract ViewState2 base that takes six sub-view states in a fixed order and keeps them private.
 */
package bookingstate

import app.state.ViewState
import app.state.ViewState2

abstract class BookingStateBase(
    private val first: ViewState<*>,
    private val second: ViewState<*>,
    private val third: ViewState<*>,
    private val fourth: ViewState<*>,
    private val fifth: ViewState<*>,
    private val sixth: ViewState<*>
) : ViewState2
