/*
 * Call-to-action states, split into Status values for idle, loading and error and Result values
 * for a list, empty or error, all usable as Outcome.
 */
package callevex

import app.state.Outcome

sealed class CallToActionState : Outcome {

    sealed class Status : CallToActionState() {
        object Idle : Status()
        object Loading : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    sealed class Result : CallToActionState() {
        /**
         * The list is a var, so it can be replaced after construction.
         */
        data class Success(var callToActions: List<app.model2.CallToActionItem>) : Result()
        object Empty : Result()
        data class Error(val throwable: Throwable) : Result()
    }

}
