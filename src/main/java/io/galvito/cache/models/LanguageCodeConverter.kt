/*
 * Maps SupportedLanguageCache.LanguageCode values to their constant names and back; the class is
 * internal, so only code in this module can use it.
 */
package io.galvito.cache.models

internal class LanguageCodeConverter {


  fun languageCodeToString(languageCode: SupportedLanguageCache.LanguageCode): String {
    return languageCode.name
  }

  fun stringToLanguageCode(string: String): SupportedLanguageCache.LanguageCode {
    try {
      // valueOf needs the exact constant name, and any failure is rethrown as
      // IllegalStateException carrying the input.
      return SupportedLanguageCache.LanguageCode.valueOf(string)
    } catch (e: Exception) {
      throw IllegalStateException("Can't handle this type: $string")
    }
  }
}
