/*
 * A singleton, so every throw reuses one instance and its first-captured stack trace.
 */
package io.galvito.presentation.features.normeTra

object RatingNotFoundException : IllegalStateException("Rating not found among rating list")
