package io.galvito.cache.models

/**
 * marker interface for cache models
 */
interface CacheModel
