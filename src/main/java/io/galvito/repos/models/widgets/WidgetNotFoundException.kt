/*
 * Message-less singleton RuntimeException, so callers can match it by type or identity.
 */
package io.galvito.repos.models.widgets

object WidgetNotFoundException : RuntimeException()
