/*
 * Outcomes of a refer-options load: Idle means loading, Success holds the mapped options, and
 * Error holds the exception.
 */
package referrer.viewmodel

import app.state.Outcome
import app.ui.model.ReferOptionsUiModel

sealed class ReferrerResult : Outcome {

    object Idle : ReferrerResult()
    data class Success(val refererOptions: ReferOptionsUiModel) : ReferrerResult()
    data class Error(val throwable: Throwable) : ReferrerResult()

}
