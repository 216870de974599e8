/*
 * Same status-plus-response shape as the success wrapper, but it carries an error message.
 */
package io.galvito.remote.api.models.responses.paymob

data class PaymobErrorResponse(
    val status: Int,
    val response: ErrorResponse,
)
