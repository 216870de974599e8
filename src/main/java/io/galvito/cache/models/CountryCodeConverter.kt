/*
 * Converts SupportedLanguageCache.CountryCode values to their constant names and back, so a value
 * written by one method reads back through the other.
 */
package io.galvito.cache.models

class CountryCodeConverter {


  fun countryCodeToString(countryCode: SupportedLanguageCache.CountryCode): String {
    return countryCode.name
  }

  fun stringToCountryCode(string: String): SupportedLanguageCache.CountryCode {
    try {
      // Any lookup failure, including a name whose case differs, is rethrown as
      // IllegalStateException with the rejected string.
      return SupportedLanguageCache.CountryCode.valueOf(string)
    } catch (e: Exception) {
      throw IllegalStateException("Can't handle this type: $string")
    }
  }
}
