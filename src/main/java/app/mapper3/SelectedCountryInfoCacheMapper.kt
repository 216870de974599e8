/*
 * Stores and restores a selected country by copying its id, name and region code between
 * SelectedCountryInfo and its cache form, so a cached country reads back with the same three
 * values.
 */
package app.mapper3

import app.countries.SelectedCountryInfo
import app.model2.SelectableItem
import io.galvito.cache.models.SelectedCountryInfoCache

class SelectedCountryInfoCacheMapper : ItemMapper<SelectableItem, Any> {
    /**
     * The item must be a SelectedCountryInfo, or the cast throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as SelectedCountryInfo)

    fun toCache(model: SelectedCountryInfo): SelectedCountryInfoCache {
        return SelectedCountryInfoCache(
            id = model.id,
            name = model.name,
            regionCode = model.regionCode
        )
    }

    fun toDomain(model: SelectedCountryInfoCache): SelectedCountryInfo {
        return SelectedCountryInfo(
            id = model.id,
            name = model.name,
            regionCode = model.regionCode
        )
    }

}
