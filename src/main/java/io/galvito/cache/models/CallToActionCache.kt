/*
 * Pairs a cached action, either continue or cancel, with its display title.
 */
package io.galvito.cache.models

data class CallToActionCache(
    val action: ActionCache,
    val title: String
) : CacheModel {
    enum class ActionCache : CacheModel {
        CONTINUE,
        CANCEL
    }
}
