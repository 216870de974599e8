/*
 * Both fields are nullable, so a missing value stays distinct from false or an empty url.
 */
package io.galvito.cache.models

data class ChatCache(
    val enabled: Boolean?,
    val url: String?,
) : CacheModel
