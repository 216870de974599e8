/*
 * Two constants with no data; callers branch on which one they hold.
 */
package io.galvito.presentation.features.minoVio

/**
 * Whom a private bus is booked for: the rider (B2C) or the rider's company (B2B). It picks the
 * configuration, summary and request calls the private bus screens make.
 */
enum class MinoVioVariant {
    B2B,
    B2C
}
