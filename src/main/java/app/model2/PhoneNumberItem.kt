/*
 * Phone number held as three strings: national number, country code and region code.
 */
package app.model2

data class PhoneNumberItem(
  val nationalNumber: String,
  val countryCode: String,
  val regionCode: String
) : SelectableItem
