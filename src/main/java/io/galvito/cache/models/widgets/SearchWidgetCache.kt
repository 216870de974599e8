/*
 * Cache model for a search widget whose title defaults to null.
 */
package io.galvito.cache.models.widgets

import io.galvito.cache.models.CacheModel

data class SearchWidgetCache(val title: String? = null) : CacheModel
