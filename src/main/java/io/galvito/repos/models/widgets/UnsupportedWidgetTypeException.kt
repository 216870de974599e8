/*
 * One shared RuntimeException object, whose stack trace is captured once, at initialization.
 */
package io.galvito.repos.models.widgets

object UnsupportedWidgetTypeException : RuntimeException()
