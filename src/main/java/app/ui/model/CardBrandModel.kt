/*
 * Three values, so brands beyond VISA and MASTERCARD have only OTHER to map to.
 */
package app.ui.model

/**
 * Brand of a saved payment card.
 */
enum class CardBrandModel : UiModel {
    VISA, MASTERCARD, OTHER
}
