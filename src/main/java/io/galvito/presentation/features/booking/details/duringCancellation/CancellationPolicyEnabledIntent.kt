/*
 * Data-free singleton intent implementing Intent2; only its type carries meaning.
 */
package io.galvito.presentation.features.booking.details.duringCancellation

import base.core.mvi.Intent2

object CancellationPolicyEnabledIntent: Intent2
