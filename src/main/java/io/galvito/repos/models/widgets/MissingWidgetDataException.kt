/*
 * Singleton RuntimeException with no message; every throw reuses one instance.
 */
package io.galvito.repos.models.widgets

object MissingWidgetDataException : RuntimeException()
