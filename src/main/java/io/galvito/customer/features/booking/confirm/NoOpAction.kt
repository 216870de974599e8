/*
 * Shared callback that accepts the call and does nothing.
 */
package io.galvito.customer.features.booking.confirm

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
