/*
 * A shared handler that accepts a string and ignores it.
 */
package io.galvito.customer.features.booking.landing

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {}
}
