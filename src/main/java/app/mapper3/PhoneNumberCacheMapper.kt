/*
 * Copies a phone number between the domain PhoneNumberItem and its cache form, field for field in
 * both directions, so a stored number reads back with the same national number, country code and
 * region code.
 */
package app.mapper3

import app.model2.PhoneNumberItem
import app.model2.SelectableItem
import io.galvito.cache.models.PhoneNumberCache

class PhoneNumberCacheMapper : ItemMapper<SelectableItem, Any> {
    /**
     * The item must be a PhoneNumberItem, or the cast throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as PhoneNumberItem)

    fun toCache(model: PhoneNumberItem): PhoneNumberCache {
        return PhoneNumberCache(
            nationalNumber = model.nationalNumber,
            countryCode = model.countryCode,
            regionCode = model.regionCode
        )
    }

    fun toDomain(model: PhoneNumberCache): PhoneNumberItem {
        return PhoneNumberItem(
            nationalNumber = model.nationalNumber,
            countryCode = model.countryCode,
            regionCode = model.regionCode
        )
    }

}
