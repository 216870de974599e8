/*
 * Bundles a request's priority, default 100, and its update count, default 1.
 */
package app.request

data class RequestProperties(val priority: Int = 100, val numUpdates: Int = 1)
