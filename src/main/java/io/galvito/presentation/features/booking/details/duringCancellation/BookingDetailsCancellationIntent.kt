/*
 * Sealed intent with one stateless singleton member, shared by every use.
 */
package io.galvito.presentation.features.booking.details.duringCancellation

import app.state.Named

sealed class BookingDetailsCancellationIntent : Named {

    object CancellationPolicyEnabledIntent : BookingDetailsCancellationIntent()
}
