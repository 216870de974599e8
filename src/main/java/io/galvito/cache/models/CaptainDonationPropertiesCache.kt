/*
 * Extends the basic feature flag with a URL option, and isEnabled is mutable here.
 */
package io.galvito.cache.models

data class CaptainDonationPropertiesCache(
    override var isEnabled: Boolean,
    val options: OptionsCache
) : BasicFeaturePropertiesCache(isEnabled) {

    data class OptionsCache(val url: String) : CacheModel
}
