/*
 * Accepts a possibly null message and does nothing with it.
 */
package io.galvito.customer.features.booking.landing

internal object NoOpStringHandler : (String?) -> kotlin.Unit {
    override operator fun invoke(message: String?): kotlin.Unit = Unit
    .apply { message }
}
