/*
 * Holds a top-up payment reply; every field is nullable and defaults to null.
 */
package io.galvito.remote.api.models

data class TopUp3dsResponseRemote(
    val message: String? = null,
    val paymentUrl: String? = null,
    val data: PaymentData? = null
)
