/*
 * Two methods match when type and cardId are equal, so two cash entries with null ids match.
 */
package app.ui.model

fun PaymentMethodUiModel.isSamePaymentMethod(other: PaymentMethodUiModel): Boolean {
    return type == other.type && cardId == other.cardId
}
