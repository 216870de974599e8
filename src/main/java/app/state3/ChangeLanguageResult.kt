/*
 * Results of the language screen's work, split into a loading branch and a selection branch so
 * that each can be matched exhaustively on its own; every result is an Outcome.
 */
package app.state3

import app.state.Outcome
import app.ui.model.SupportedLanguageUiModel as Language

sealed class ChangeLanguageResult : Outcome {

    sealed class LoadLanguagesResult : ChangeLanguageResult() {
        object LoadLanguagesLoading : LoadLanguagesResult()
        data class Success(
            val languages: List<Language>
        ) : LoadLanguagesResult()

        data class Error(
            val throwable: Throwable
        ) : LoadLanguagesResult()
    }

    sealed class SelectLanguageResult : ChangeLanguageResult() {
        /**
         * The view model turns this into a loading status for the selection.
         */
        object SelectLanguageIdle : SelectLanguageResult()
        object SelectLanguageSuccess : SelectLanguageResult()

        data class Error(
            val throwable: Throwable
        ) : SelectLanguageResult()
    }
}
