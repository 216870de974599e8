package app.mapper4

import app.model2.LanguageItem
import app.ui.model.SupportedLanguageUiModel
import app.ui.model.UiModel

class CountryMapper: Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        // Any UiModel that is not a CountryCode fails this cast with ClassCastException.
        return toDomain(model as SupportedLanguageUiModel.CountryCode)
    }

    fun toDomain(model: SupportedLanguageUiModel.CountryCode): LanguageItem.CountryCode {
        // There is no else branch, so the when must stay exhaustive: adding a country to the UI
        // enum stops compilation here until it gets a branch.
        return when(model) {
            SupportedLanguageUiModel.CountryCode.US -> LanguageItem.CountryCode.US
            SupportedLanguageUiModel.CountryCode.EG -> LanguageItem.CountryCode.EG
            SupportedLanguageUiModel.CountryCode.JO -> LanguageItem.CountryCode.JO
            SupportedLanguageUiModel.CountryCode.MX -> LanguageItem.CountryCode.MX
            SupportedLanguageUiModel.CountryCode.BR -> LanguageItem.CountryCode.BR
            SupportedLanguageUiModel.CountryCode.SA -> LanguageItem.CountryCode.SA
            SupportedLanguageUiModel.CountryCode.PK -> LanguageItem.CountryCode.PK
            SupportedLanguageUiModel.CountryCode.UG -> LanguageItem.CountryCode.UG
            SupportedLanguageUiModel.CountryCode.ES -> LanguageItem.CountryCode.ES
            SupportedLanguageUiModel.CountryCode.DE -> LanguageItem.CountryCode.DE
            SupportedLanguageUiModel.CountryCode.FR -> LanguageItem.CountryCode.FR
            SupportedLanguageUiModel.CountryCode.IT -> LanguageItem.CountryCode.IT
        }
    }

    fun toModel(model: LanguageItem.CountryCode): SupportedLanguageUiModel.CountryCode {
        return when(model) {
            LanguageItem.CountryCode.US -> SupportedLanguageUiModel.CountryCode.US
            LanguageItem.CountryCode.EG -> SupportedLanguageUiModel.CountryCode.EG
            LanguageItem.CountryCode.JO -> SupportedLanguageUiModel.CountryCode.JO
            LanguageItem.CountryCode.MX -> SupportedLanguageUiModel.CountryCode.MX
            LanguageItem.CountryCode.BR -> SupportedLanguageUiModel.CountryCode.BR
            LanguageItem.CountryCode.SA -> SupportedLanguageUiModel.CountryCode.SA
            LanguageItem.CountryCode.PK -> SupportedLanguageUiModel.CountryCode.PK
            LanguageItem.CountryCode.UG -> SupportedLanguageUiModel.CountryCode.UG
            LanguageItem.CountryCode.ES -> SupportedLanguageUiModel.CountryCode.ES
            LanguageItem.CountryCode.DE -> SupportedLanguageUiModel.CountryCode.DE
            LanguageItem.CountryCode.FR -> SupportedLanguageUiModel.CountryCode.FR
            LanguageItem.CountryCode.IT -> SupportedLanguageUiModel.CountryCode.IT
        }
    }
}
