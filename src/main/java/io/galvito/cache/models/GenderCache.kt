/*
 * Gender values kept in cache; GenderCacheConverter maps each one to and from its exact name.
 */
package io.galvito.cache.models

enum class GenderCache : CacheModel {
    MALE, FEMALE, OTHER
}
