/*
 * Singleton exception: every throw reuses one instance, whose stack trace is captured at creation.
 */
package io.galvito.presentation.features.settings.city

object NoSelectedCityException : RuntimeException()
