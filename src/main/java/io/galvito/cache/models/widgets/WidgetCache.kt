/*
 * Cache model that pairs an integer widget type with untyped, nullable data.
 */
package io.galvito.cache.models.widgets

import io.galvito.cache.models.CacheModel

data class WidgetCache(val type: Int, val data: Any?) : CacheModel
