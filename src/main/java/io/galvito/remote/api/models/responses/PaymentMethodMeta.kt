/*
 * Holds one optional type string, with no @Json mapping or RemoteModel marker.
 */
package io.galvito.remote.api.models.responses

data class PaymentMethodMeta (val type: String?)
