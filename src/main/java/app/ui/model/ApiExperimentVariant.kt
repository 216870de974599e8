/*
 * Three experiment arms, CONTROL, LEAN and LEAN_AND_PEAK, usable as UI models.
 */
package app.ui.model

/**
 * Experiment variants.
 */
enum class ApiExperimentVariant : UiModel {
    CONTROL, LEAN, LEAN_AND_PEAK
}
