package app.mapper3

import app.model2.SelectableItem
import app.model2.CityItem
import io.galvito.cache.models.UserInfoCache

class CityCacheMapper: ItemMapper<SelectableItem, Any> {
    /**
     * Every field is copied or converted one by one. Bounds and each supported operation type go
     * through their own cache mappers, and list order is kept.
     */
    fun toCityCache(model: CityItem): UserInfoCache.CityCache = ServiceLocator.instance.run {
        UserInfoCache.CityCache(
            id = model.id,
            name = model.name,
            nameEnglish = model.nameEnglish,
            bounds = boundsCacheMapper.toRemote(model.bounds),
            timeZoneOffset = model.timeZoneOffset,
            supportedOperationTypes = model.supportedOperationTypes.map { cityOperationTypeMapper.toCache(it) }
        )
    }

    /**
     * This mirrors toCityCache, so adding a field to the city needs changes in both directions to
     * keep a cache round trip lossless.
     */
    fun toCityModel(model: UserInfoCache.CityCache): CityItem = ServiceLocator.instance.run {
        CityItem(
            id = model.id,
            name = model.name,
            nameEnglish = model.nameEnglish,
            bounds = boundsCacheMapper.toDomain(model.bounds),
            timeZoneOffset = model.timeZoneOffset,
            supportedOperationTypes = model.supportedOperationTypes.map { cityOperationTypeMapper.toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toCityCache(item as CityItem)
    }
}
