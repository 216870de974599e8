/*
 * Contract for persisting supported languages and tracking which one is selected.
 */
package app.cache.dao2

import io.galvito.cache.models.SupportedLanguageCache

interface SupportedLanguageDao {
  fun clearLanguages()

  fun getAllLanguages(): List<SupportedLanguageCache>

  fun getSelectedLanguage(): SupportedLanguageCache?

  fun insertLanguages(languages: List<SupportedLanguageCache>)
  /**
   * Runs clearLanguages first and then updateLanguage, so the update is applied after the clear.
   */
  fun selectLanguage(selectedLang: SupportedLanguageCache) {
    clearLanguages()
    updateLanguage(selectedLang)
  }

  fun updateLanguage(language: SupportedLanguageCache)
}
