/*
 * Converts a supported language between data and UI forms in both directions. The name, id and
 * isSelected are copied, and the language and country codes go through shared mappers.
 */
package app.mapper4

import app.model2.LanguageItem
import app.ui.model.SupportedLanguageUiModel

@Suppress("UNREACHABLE_CODE")
class ScheduleMapper2 : Mapper<LanguageItem, SupportedLanguageUiModel> {
    fun toModel(dtoItem: LanguageItem): SupportedLanguageUiModel {
        val serviceLocator = ServiceLocator
        return SupportedLanguageUiModel(
            name = dtoItem.name,
            id = dtoItem.id,
            languageCode = serviceLocator.languageCodeMapper().toApi(dtoItem.languageCode),
            countryCode = serviceLocator.countryMapper().toModel(dtoItem.countryCode),
            isSelected = dtoItem.isSelected
        )
    }

    fun toDto(model: SupportedLanguageUiModel): LanguageItem {
        val serviceLocator = ServiceLocator
        return LanguageItem(
            id = model.id,
            name = model.name,
            languageCode = serviceLocator.languageCodeMapper().toDomain(model.languageCode),
            countryCode = serviceLocator.countryMapper().toDomain(model.countryCode),
            isSelected = model.isSelected
        )
    }
}
