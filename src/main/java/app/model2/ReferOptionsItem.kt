/*
 * Value holder pairing referee and referrer PriceItem amounts with a message.
 */
package app.model2

data class ReferOptionsItem(
    val refereeAmount: PriceItem,
    val referrerAmount: PriceItem,
    val message: String
) : SelectableItem
