/*
 * A no-op action for places that require a callback.
 */
package io.galvito.customer.features.booking.confirm

internal object EmptyAction : () -> Unit {

    override fun invoke() {
        // NO IMPL
    }
}
