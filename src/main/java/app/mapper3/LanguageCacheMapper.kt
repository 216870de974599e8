/*
 * Converts LanguageItem to SupportedLanguageCache and back: id, name and isSelected copy directly,
 * while languageCode and countryCode each pass through their own mapper from ServiceLocator.
 * ItemMapper calls take the cache direction.
 */
package app.mapper3

import app.model2.LanguageItem
import app.model2.SelectableItem
import io.galvito.cache.models.SupportedLanguageCache

class LanguageCacheMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: LanguageItem): SupportedLanguageCache {
        // Fetched once per call and reused for both code conversions.
        val mapper = ServiceLocator.instance
        return SupportedLanguageCache(
            id = model.id,
            name = model.name,
            languageCode = mapper.languageCodeMapper().toCache(model.languageCode),
            countryCode = mapper.countryCodeMapper().toCache(model.countryCode),
            isSelected = model.isSelected
        )
    }

    fun toDomain(model: SupportedLanguageCache): LanguageItem {
        val mapper = ServiceLocator.instance
        return LanguageItem(
            id = model.id,
            name = model.name,
            languageCode = mapper.languageCodeMapper().toModel(model.languageCode) ,
            countryCode = mapper.countryCodeMapper().toDomain(model.countryCode),
            isSelected = model.isSelected
        )
    }


    override fun mapFromItem(model: SelectableItem): Any {
        return toCache(model as LanguageItem)
    }
}
