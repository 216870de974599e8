/*
 * Cached trip kinds; the list converter stores and matches them by their names.
 */
package io.galvito.cache.models

enum class TripTypeCache : CacheModel {
  FIXED,
  DYNAMIC,
  TRAVEL
}
