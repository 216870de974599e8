/*
 * Converts a city's configuration between the domain CityConfigurationsItem and
 * CityConfigurationsCache, handing each nested part to its own mapper reached through
 * ServiceLocator.instance. Several fields change name across the boundary: id becomes cityId,
 * selectedCountryInfoItem becomes country and miroNoConfigItem becomes miroNoConfigCache. A
 * renamed field must be changed in both methods to keep the round trip intact. mapFromItem only
 * writes the cache form.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.CityConfigurationsItem
import io.galvito.cache.models.CityConfigurationsCache
import io.galvito.cache.models.SupportedPaymentOptionsCacheModel

class CityConfigurationsCacheMapper: ItemMapper<SelectableItem, Any> {
    fun toCityConfigurationsCache(model: CityConfigurationsItem): CityConfigurationsCache = ServiceLocator.instance.run {
        CityConfigurationsCache(
            cityId = model.id,
            name = model.name,
            features = featuresMapper.toCache(model.features),
            supportedPaymentOptions = SupportedPaymentOptionsCacheModel(model.supportedPaymentOptions.map { supportedPaymentOptionMapper.toCache(it) }),
            bounds =  boundsCacheMapper.toRemote(model.bounds),
            tripCategoriesConfigs = tripCategoriesConfigsMapper.toCache(model.tripCategoriesConfigs),
            country = selectedCountryInfoMapper.toCache(model.selectedCountryInfoItem),
            miroNoConfigCache = miroNoConfigMapper.toRemote(model.miroNoConfigItem),
            isTwelveHourFormat = model.isTwelveHourFormat
        )
    }

    fun toCityConfigurationsModel(model: CityConfigurationsCache): CityConfigurationsItem = ServiceLocator.instance.run {
        CityConfigurationsItem(
            id = model.cityId,
            name = model.name,
            features = featuresMapper.toDomain(model.features),
            supportedPaymentOptions = model.supportedPaymentOptions.supportedPaymentOptionsCacheEnum.map { supportedPaymentOptionMapper.toDomain(it) },
            bounds =  boundsCacheMapper.toDomain(model.bounds),
            tripCategoriesConfigs = tripCategoriesConfigsMapper.toModel(model.tripCategoriesConfigs),
            selectedCountryInfoItem = selectedCountryInfoMapper.toDomain(model.country),
            miroNoConfigItem = miroNoConfigMapper.toDomain(model.miroNoConfigCache),
            isTwelveHourFormat = model.isTwelveHourFormat
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toCityConfigurationsCache(item as CityConfigurationsItem)
    }
}
