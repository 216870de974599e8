/*
 * Holds an optional cached title and image URL for branding.
 */
package io.galvito.cache.models

data class BrandingCache(
    val title: String?,
    val image_url: String?
) : CacheModel
