/*
 * Three values, with OTHER for any method other than CASH and CARD.
 */
package app.ui.model

/**
 * Payment method of a booking, with OTHER for the rest.
 */
enum class PaymentMethodType : UiModel {
    CASH, CARD, OTHER
}
