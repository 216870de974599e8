/*
 * Abstract ViewState2 base built from eight ViewState values of any type, all private, so
 * subclasses cannot read them directly.
 */
package combined.sources

import app.state.ViewState
import app.state.ViewState2

abstract class CombinedSources(
    private val first: ViewState<*>,
    private val second: ViewState<*>,
    private val third: ViewState<*>,
    private val fourth: ViewState<*>,
    private val fifth: ViewState<*>,
    private val sixth: ViewState<*>,
    private val seventh: ViewState<*>,
    private val eighth: ViewState<*>,
) : ViewState2
