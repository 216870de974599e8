/*
 * Wraps the repository's payment-method fetch as a SafeRequest whose input is a Request.
 */
package app.minovio

import app.model2.MinoVioSummaryRequestItem
import ge.SafeRequest
import io.galvito.remote.api.RequestResult

/**
 * The payment methods offered for a private-bus request, from the same request as its summary.
 */
class MinoVioPaymentMethodsUseCase(private val repository: MinoVioRepository) : SafeRequest() {

    class Request(val summaryRequest: MinoVioSummaryRequestItem)

    /**
     * The input must be a Request; anything else throws ClassCastException before the repository
     * is called, and the methods item is wrapped in Success as it is.
     */
    override suspend fun doRequest(input: Any?): RequestResult<*> =
        RequestResult.Success(repository.fetchMinoVioPaymentMethods((input as Request).summaryRequest))
}
