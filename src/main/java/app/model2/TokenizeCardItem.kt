/*
 * Card record with token, maskedPan, merchant id, subtype and creation date; email is its only
 * mutable field.
 */
package app.model2

data class TokenizeCardItem(
  val id: String,
  val token: String,
  val maskedPan: String,
  val merchantId: String,
  val cardSubtype: PaymentCardType,
  val createdAt: DateTimeItem,
  var email: String
) : SelectableItem
