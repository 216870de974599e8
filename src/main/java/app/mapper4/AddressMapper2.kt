/*
 * Copies lat, lng and title from a TitledLocation into a new TitledLocationItem, with no
 * conversion of any field.
 */
package app.mapper4

import app.model2.TitledLocationItem
import app.ui.model.TitledLocation

class AddressMapper2 : Mapper<TitledLocation, TitledLocationItem> {
    fun toDto(model: TitledLocation): TitledLocationItem {
        return TitledLocationItem(
            lat = model.lat,
            lng = model.lng,
            title = model.title,
        )
    }
}
