package app.ui.model

/**
 * A saved payment card; authorized is null when the server did not say.
 */
data class PaymentCard(
    val cardId: String,
    val cardType: CardBrandModel,
    val cardNumber: String,
    val authorized: Boolean?
) : UiModel, java.io.Serializable
