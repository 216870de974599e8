/*
 * Moshi reads a ride's lock state into this model; the lock flag and lock time are both non-null.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

data class DynamicRideInfoRemote(
    @Json(name = "is_locked")
    val isLocked: Boolean,
    @Json(name = "lock_time")
    val lockTime: DateTimeRemote,
) : RemoteModel
