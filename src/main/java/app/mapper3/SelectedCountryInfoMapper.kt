/*
 * Reads a selected country from its remote form into SelectedCountryInfo.
 */
package app.mapper3

import app.countries.SelectedCountryInfo
import app.model2.SelectableItem
import io.galvito.remote.api.models.SelectedCountryInfoRemote

class SelectedCountryInfoMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SelectedCountryInfo)

    fun toRemote(model: SelectedCountryInfo): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Each call builds a new SelectedCountryInfo, copying id, name and region code unchanged.
     */
    fun toDomain(model: SelectedCountryInfoRemote): SelectedCountryInfo {
        return SelectedCountryInfo(
            id = model.id,
            name = model.name,
            regionCode = model.regionCode
        )
    }

}
