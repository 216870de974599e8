/*
 * Payment options read by Moshi into three lists, each of which may be null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class MinoVioPaymentMethodsRemote(
	@Json(name = "cards")
	val cards: List<PaymentCardRemote>?,

	@Json(name = "external_payment_services")
	val services: List<ExternalPaymentServiceRemote>?,

	@Json(name = "others")
	val others: List<ExternalPaymentServiceRemote>?
) : RemoteModel
