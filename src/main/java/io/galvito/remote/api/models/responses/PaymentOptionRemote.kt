/*
 * Pairs a payment method with a validity flag; neither property carries a @Json name.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

data class PaymentOptionRemote(
    val paymentMethod: PaymentMethodRemote,
    val isValid: Boolean
) : RemoteModel
