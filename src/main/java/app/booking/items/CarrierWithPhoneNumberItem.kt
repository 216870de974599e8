/*
 * Bundles a carrier's name, logo, rating and a phone number that may be absent.
 */
package app.booking.items

import app.model2.PhoneNumberItem
import app.model2.SelectableItem

data class CarrierWithPhoneNumberItem(
    val name: String,
    val logo: String,
    val rating: Double,
    val phone: PhoneNumberItem?
) : SelectableItem
