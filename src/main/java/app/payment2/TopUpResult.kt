package app.payment2

import app.state.Outcome

/**
 * Results are split into amount and methods branches; an exhaustive when on either branch must
 * handle Success, Error and the Empty object. Within AmountResult, a failed response is a Success
 * carrying AmountOutcome.Failure, separate from Error, which wraps a thrown exception.
 */
sealed class TopUpResult: Outcome {

    // region AmountResult
    sealed class AmountResult : TopUpResult() {

        // region Success
        data class Success(
            val payload: AmountOutcome
        ) : AmountResult()
        // endregion

        // region Error
        data class Error(val throwable: Throwable) : AmountResult()
        // endregion

        // region AmountEmpty
        object AmountEmpty : AmountResult()
        // endregion

        // region AmountOutcome
        sealed class AmountOutcome {

            // region AmountUnknown
            object AmountUnknown : AmountOutcome()
            // endregion

            // region Failure
            data class Failure(
                val title: String?,
                val message: String?,
                val errorCode: String?
            ) : AmountOutcome()
            // endregion
        }
        // endregion
    }
    // endregion

    // region MethodsResult
    sealed class MethodsResult : TopUpResult() {

        // region Success
        data class Success(
            val getTopUpMethodsItem: List<*>
        ) : MethodsResult()
        // endregion

        // region Error
        data class Error(val throwable: Throwable) : MethodsResult()
        // endregion

        // region MethodsEmpty
        object MethodsEmpty : MethodsResult()
        // endregion
    }
    // endregion
}
