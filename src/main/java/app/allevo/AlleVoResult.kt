/*
 * Outcomes of loading the travel policy screen: in progress, a mapped screen model, or the thrown
 * error.
 */
package app.allevo

import app.booking5.AlleVoScreenUIModel
import app.state.Outcome

internal sealed class AlleVoResult : Outcome {
    object Loading : AlleVoResult()

    data class Success(val payLoad: AlleVoScreenUIModel) : AlleVoResult()

    data class Error(val error: Throwable) : AlleVoResult()
}
