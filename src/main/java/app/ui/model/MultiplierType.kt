/*
 * Three pricing plans, STANDARD, LEAN and PEAK, as UI models.
 */
package app.ui.model

/**
 * Pricing plan applied on top of the base price.
 */
enum class MultiplierType : UiModel {
    STANDARD, LEAN, PEAK
}
