package app.model2

/**
 * A saved payment card: its id, brand, masked number, and whether it is authorized (null when
 * unknown).
 */
data class CardItem(
    val id: String,
    val cardType: PaymentCardType,
    val cardNumber: String,
    val isAuthorized: Boolean?
) : SelectableItem
