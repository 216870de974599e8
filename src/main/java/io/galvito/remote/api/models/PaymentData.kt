/*
 * Holds an optional user, token and payment link, each defaulting to null.
 */
package io.galvito.remote.api.models

data class PaymentData(
        val user: User? = null,
        val token: String? = null,
        val payment_link:String?= null
)
