/*
 * Wraps an ordered list of strings, which Moshi reads from the JSON key "order".
 */
package io.galvito.cache.models

import com.squareup.moshi.Json

data class ResendOTPOptionsOrderCache(
    @Json(name = "order") val order: List<String>
) : CacheModel
