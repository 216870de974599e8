/*
 * Holds a private trip booking as returned by the server: payment link, route cities, stops, price
 * with currency, status and timestamps. Every field is nullable, so any of them may be absent.
 */
package io.galvito.remote.api.models.responses

data class PrivateTripResponseRemote(
        val payment_url: String?,
        val busType: String?,
        val fromCity: String?,
        val outboundTripDate: String?,
        val toCity: String?,
        val type: String?,
        val createdAt: String?,
        val deleted: Boolean?,
        val price: Long?,
        val paymentMethodMeta: PaymentMethodMeta?,
        val v: Long?,
        val currency: String?,
        val id: String?,
        val stops: List<Stop>?,
        val isRoundTrip: Boolean?,
        val user: String?,
        val status: String?,
        val updatedAt: String?
)
