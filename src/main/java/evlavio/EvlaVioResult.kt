/*
 * Lists the three outcomes of an update that the processor folds into view state.
 */
package evlavio

import app.state.Outcome

sealed class EvlaVioResult : Outcome {
    object Loading : EvlaVioResult()
    object Success : EvlaVioResult()

    data class Failure(val throwable: Throwable) : EvlaVioResult()

}
