/*
 * Copies a phone number between the domain PhoneNumberItem and its remote form, field for field in
 * both directions, so national number, country code and region code pass through unchanged either
 * way.
 */
package app.mapper3

import app.model2.PhoneNumberItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PhoneNumberRemote

class PhoneNumberMapper : ItemMapper<SelectableItem, Any> {
    /**
     * The item must be a PhoneNumberItem, or the cast throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PhoneNumberItem)

    fun toRemote(model: PhoneNumberItem): PhoneNumberRemote {
        return PhoneNumberRemote(
            nationalNumber = model.nationalNumber,
            countryCode = model.countryCode,
            regionCode = model.regionCode
        )
    }

    fun toDomain(model: PhoneNumberRemote): PhoneNumberItem {
        return PhoneNumberItem(
            nationalNumber = model.nationalNumber,
            countryCode = model.countryCode,
            regionCode = model.regionCode
        )
    }

}
