/*
 * The private constructor makes initial the single instance, which every holder shares.
 */
package app.intents

import app.state.ViewState2

/**
 * The state of a screen that has no state of its own; [initial] is the only one there is.
 */
class ViewState private constructor() : ViewState2 {

    companion object {
        val initial = ViewState()
    }
}
