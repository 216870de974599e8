/*
 * Its nested fun interface lets a single lambda map each Outcome to a ViewState2.
 */
package app.reducer

import app.state.Outcome
import app.state.ViewState2

/**
 * Turns the outcomes of a screen's work into its next view state.
 */
interface Reducer {

    fun interface Dispatchable {
        fun reduce(outcome: Outcome): ViewState2
    }
}
