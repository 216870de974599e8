package app.mapper4

import app.ui.model.SupportedLanguageUiModel
import app.ui.model.SupportedLanguageUiModel.LanguageCode
import app.ui.model.UiModel

class LanguageMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as LanguageCode)

    fun toDomain(model: LanguageCode): app.model2.LanguageItem.LanguageCode {
        // The when has no else branch, so adding a code to the UI enum stops compilation here
        // until that code is mapped.
        return when (model) {
            LanguageCode.AR -> app.model2.LanguageItem.LanguageCode.AR
            LanguageCode.EN -> app.model2.LanguageItem.LanguageCode.EN
            LanguageCode.PT -> app.model2.LanguageItem.LanguageCode.PT
            LanguageCode.ES -> app.model2.LanguageItem.LanguageCode.ES
            LanguageCode.SW -> app.model2.LanguageItem.LanguageCode.SW
            LanguageCode.UR -> app.model2.LanguageItem.LanguageCode.UR
            LanguageCode.DE -> app.model2.LanguageItem.LanguageCode.DE
            LanguageCode.FR -> app.model2.LanguageItem.LanguageCode.FR
            LanguageCode.IT -> app.model2.LanguageItem.LanguageCode.IT
        }
    }

    fun toApi(model: app.model2.LanguageItem.LanguageCode): SupportedLanguageUiModel.LanguageCode {
        // In the same way, a new domain code must be added here. Keep both whens in step, or a
        // code will no longer survive the round trip unchanged.
        return when (model) {
            app.model2.LanguageItem.LanguageCode.AR -> LanguageCode.AR
            app.model2.LanguageItem.LanguageCode.EN -> LanguageCode.EN
            app.model2.LanguageItem.LanguageCode.PT -> LanguageCode.PT
            app.model2.LanguageItem.LanguageCode.ES -> LanguageCode.ES
            app.model2.LanguageItem.LanguageCode.SW -> LanguageCode.SW
            app.model2.LanguageItem.LanguageCode.UR -> LanguageCode.UR
            app.model2.LanguageItem.LanguageCode.DE -> LanguageCode.DE
            app.model2.LanguageItem.LanguageCode.FR -> LanguageCode.FR
            app.model2.LanguageItem.LanguageCode.IT -> LanguageCode.IT
        }
    }

}
