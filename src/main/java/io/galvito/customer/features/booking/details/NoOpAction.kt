package io.galvito.customer.features.booking.details

/**
 * Shared action that intentionally does nothing.
 */
internal object NoOpAction : () -> Unit {
    /** The one instance, as callers name it. */
    val instance: NoOpAction get() = this

    override fun invoke() {}
}
