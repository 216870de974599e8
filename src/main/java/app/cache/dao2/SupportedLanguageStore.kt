/*
 * Wraps the account DAO for reading, saving and selecting supported languages.
 */
package app.cache.dao2

import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.SupportedLanguageCache

class SupportedLanguageStore(private val swvlAppDatabase: SwvlAppDatabase) {

  fun getSelectedLanguage() = swvlAppDatabase.getAccountDao().getSelectedLanguage()

  fun getAllLanguages() = swvlAppDatabase.getAccountDao().getAllLanguages()

  fun saveSupportedLanguages(supportedLanguages: List<SupportedLanguageCache>) {
    swvlAppDatabase.getAccountDao().insertLanguages(supportedLanguages)
  }

  fun selectLanguage(selectedLang: SupportedLanguageCache) {
    // Marks a copy as selected before handing it to the DAO, leaving the caller's instance
    // unchanged.
    swvlAppDatabase.getAccountDao().selectLanguage(selectedLang.copy(isSelected = true))
  }
}
