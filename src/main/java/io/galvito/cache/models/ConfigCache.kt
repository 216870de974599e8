/*
 * Wraps one nullable branding value, so a config may lack branding.
 */
package io.galvito.cache.models

data class ConfigCache(
    val branding: BrandingCache?,
) : CacheModel
