/*
 * Moshi serializes this request for authorizing a payment transaction, writing each property under
 * its @Json key and nesting Source and Billing objects; documentId may be null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class AuthTransactionRequest(@Json(name = "source") val source: Source,
        @Json(name = "billing") val billing: Billing,
        @Json(name = "payment_token") val paymentToken: String,
        @Json(name = "order_id") val orderId: String,
        @Json(name = "document_id") val documentId: String?) {
    data class Source(@Json(name = "identifier") val identifier: String,
            @Json(name = "sourceholder_name") val sourceHolderName: String,
            @Json(name = "expiry_month") val expiryMonth: String,
            @Json(name = "expiry_year") val expiryYear: String,
            @Json(name = "cvn") val cvn: String,
            @Json(name = "subtype") val subtype: String)

    /**
     * Here the key annotation targets the backing field rather than the constructor parameter.
     */
    data class Billing(@field:Json(name = "email") val email: String)
}
