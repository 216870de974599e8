/*
 * An abstract ViewState2 that holds ten ViewState references passed to its constructor.
 */
package search.base

import app.state.ViewState
import app.state.ViewState2

/**
 * Each of the ten constructor values is kept as a private property.
 */
abstract class SearchItemBase(
    private val first: ViewState<*>,
    private val second: ViewState<*>,
    private val third: ViewState<*>,
    private val fourth: ViewState<*>,
    private val fifth: ViewState<*>,
    private val sixth: ViewState<*>,
    private val seventh: ViewState<*>,
    private val eighth: ViewState<*>,
    private val ninth: ViewState<*>,
    private val tenth: ViewState<*>
) : ViewState2
