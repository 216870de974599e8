/*
 * Withdraws consent through ConsentApi and returns a RequestResult instead of throwing, turning
 * two known API error codes into WithdrawConsentException subtypes.
 */
package app.privacy

import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError.ApiErrorException
import io.galvito.usecases.miroNo.WithdrawConsentException
import privacy.consent.ConsentApi

class WithdrawConsentUseCase(private val repository: ConsentApi) {

    /**
     * Every Exception becomes an Error. Only an ApiErrorException has its code inspected; any
     * other exception is wrapped as it is.
     */
    suspend fun withdrawConsent() = try {
        repository.withdrawConsent()
        RequestResult.Success(Unit)
    } catch (e: Exception) {
        when (e) {
            is ApiErrorException -> e.mapWithdrawError()
            else -> RequestResult.Error(e)
        }
    }

    /**
     * requireNotNull throws past the catch if a matched code lacks a title or message. Unmatched
     * codes wrap this exception unchanged.
     */
    private fun ApiErrorException.mapWithdrawError(): RequestResult.Error = when (errorCode) {
        "WITHDRAW_CONSENT_USER_HAS_UNCOMPLETED_BOOKING" -> RequestResult.Error(
            WithdrawConsentException.UserHasUncompletedBooking(requireNotNull(title), requireNotNull(message))
        )

        "WITHDRAW_CONSENT_USER_HAS_NEGATIVE_BALANCE" -> RequestResult.Error(
            WithdrawConsentException.UserHasNegativeBalanceException(requireNotNull(title), requireNotNull(message))
        )

        else -> RequestResult.Error(this)
    }
}
