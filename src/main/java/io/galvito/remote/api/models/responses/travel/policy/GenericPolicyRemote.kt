/*
 * Generic cancellation rule: a flag for whether cancellation is allowed, plus fee parameters that
 * may be null.
 */
package io.galvito.remote.api.models.responses.travel.policy

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * The fee is nullable separately from the flag, so code reading it must handle null even when
 * cancellation is allowed.
 */
data class GenericPolicyRemote(
    @Json(name = "cancellation_parameters")
    val cancellationFee: CancellationFeeRemote?,
    @Json(name = "cancellation_allowed")
    val cancellationAllowed: Boolean
) : RemoteModel
