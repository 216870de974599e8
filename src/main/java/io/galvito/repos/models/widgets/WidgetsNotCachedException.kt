/*
 * Singleton RuntimeException carrying no message, cause or other data of its own.
 */
package io.galvito.repos.models.widgets

object WidgetsNotCachedException : RuntimeException()
