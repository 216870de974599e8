/*
 * Converts the badge feature Options between the app model and its cache form by mapping each
 * entry of screens through the screens cache mapper; ItemMapper calls take the cache direction.
 */
package app.mapper3

import app.model2.NewBadgeFeatureProperties
import app.model2.SelectableItem
import io.galvito.cache.models.NewBadgeFeaturePropertiesCache.OptionsCache

class OptionsCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: NewBadgeFeatureProperties.Options): OptionsCache {

        val mapper = ServiceLocator.instance
        return OptionsCache(
            screens = model.screens.map {
                // Uses the generic mapFromItem entry of the screens mapper, not a typed method;
                // list order is kept and an empty list stays empty.
                mapper.screensCacheMapper().mapFromItem(it)
            }
        )
    }

    fun toDomain(model: OptionsCache): NewBadgeFeatureProperties.Options {
        val mapper = ServiceLocator.instance
        return NewBadgeFeatureProperties.Options(
                screens = model.screens.map {
                    mapper.screensCacheMapper().toDomain(it)
                }
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toCache(model as NewBadgeFeatureProperties.Options)
    }
}
