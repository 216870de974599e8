/*
 * Three values, where OTHER stands for any provider that is not FAWRY or MPESA.
 */
package app.ui.model

/**
 * External payment providers.
 */
enum class ExternalPaymentOption : UiModel {
    FAWRY, MPESA, OTHER
}
