/*
 * Cache record of an in-app review prompt's id and when it was last shown, in milliseconds.
 */
package io.galvito.cache.models

data class InAppReviewCache(val id: Int, val lastShownDateInMilliSeconds: Long) : CacheModel
