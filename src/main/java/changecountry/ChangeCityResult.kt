/*
 * Loading, Success and Failure differ only by class. The producer builds the full state they
 * carry, and the subclass alone decides which status the state gets.
 */
package changecountry

import app.state.Outcome

/**
 * What the change-city view model's work yields: each result carries the whole state it leads to,
 * which [toViewState] stamps with the matching status.
 */
sealed class ChangeCityResult(val state: ChangeCityViewState) : Outcome {
    class Loading(state: ChangeCityViewState) : ChangeCityResult(state)
    class Success(state: ChangeCityViewState) : ChangeCityResult(state)
    class Failure(state: ChangeCityViewState) : ChangeCityResult(state)
}
