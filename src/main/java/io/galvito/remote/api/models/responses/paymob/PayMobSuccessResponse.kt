/*
 * Pairs a status code with the booking returned on success.
 */
package io.galvito.remote.api.models.responses.paymob

data class PayMobSuccessResponse(
    val status: Int,
    val response: BookingResponse,
)
