/*
 * As with the city results, the three subclasses differ only by class. The carried state comes
 * complete from the producer, and the subclass only chooses its status.
 */
package changecountry

import app.state.Outcome

/**
 * What the change-country view model's work yields: each result carries the whole state it leads
 * to, which [toViewState] stamps with the matching status.
 */
sealed class ChangeCountryResult(val state: ChangeCountryViewState) : Outcome {
    class Loading(state: ChangeCountryViewState) : ChangeCountryResult(state)
    class Success(state: ChangeCountryViewState) : ChangeCountryResult(state)
    class Failure(state: ChangeCountryViewState) : ChangeCountryResult(state)
}
