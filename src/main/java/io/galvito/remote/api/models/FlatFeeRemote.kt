/*
 * Wraps a single integer "value" field as a RemoteModel for Moshi.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class FlatFeeRemote(
    @Json(name = "value")
    val value: Int
) : RemoteModel
