package io.galvito.customer.features.booking.details

/**
 * Shared action that intentionally does nothing.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
