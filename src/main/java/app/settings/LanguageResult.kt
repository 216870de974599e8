/*
 * Models the outcomes that the language settings code can report, grouped into sealed families for
 * the selected language, user info loading, language list loading and language saving, so a when
 * over any family can be exhaustive.
 */
package app.settings

import app.model2.UserInfoItem
import app.state.Outcome
import app.ui.model.SupportedLanguageUiModel

sealed class LanguageResult : Outcome {
    data class GetSelectedLanguageResult(val selectedLanguage: SupportedLanguageUiModel) :
        LanguageResult()

    /**
     * Success pairs the user with a phone string that is already formatted; Loading and Empty
     * carry no data.
     */
    sealed class UserInfoResult : LanguageResult() {
        object Loading : UserInfoResult()
        data class Success(
            val user: UserInfoItem,
            val userFormattedPhone: String
        ) : UserInfoResult()
        object Empty : UserInfoResult()
    }

    sealed class LanguageListResult : LanguageResult() {
        object Loading : LanguageListResult()
        object Idle : LanguageListResult()
        data class Success(
            val supportedLanguageUiModel: SupportedLanguageUiModel
        ) : LanguageListResult()
    }

    /**
     * Saving has just two outcomes, with no loading step and no payload.
     */
    sealed class LanguageSaveResult : LanguageResult() {
        object Saved : LanguageSaveResult()
        object Failure : LanguageSaveResult()
    }
}
