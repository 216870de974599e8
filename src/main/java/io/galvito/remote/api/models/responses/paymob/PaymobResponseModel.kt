/*
 * Status wrapper whose response is typed Any, so its runtime type must be checked before use.
 */
package io.galvito.remote.api.models.responses.paymob

data class PaymobResponseModel(
    val status: Int,
    val response: Any,
)
