/*
 * Lists the outcomes of an account deletion request: loading, success, a DeleteAccountException
 * error, or any other throwable.
 */
package account.deletion.state

import app.state.Outcome
import io.galvito.usecases.miroNo.DeleteAccountException

sealed class DeleteAccountResult : Outcome {
    object DeleteAccountLoading : DeleteAccountResult()
    object DeleteAccountSuccess : DeleteAccountResult()
    data class CustomError(val exception: DeleteAccountException) :
        DeleteAccountResult()

    data class GenericError(val throwable: Throwable) : DeleteAccountResult()
}
