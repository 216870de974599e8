/*
 * Describes one language option by id, name, language code and country code, and records whether
 * it is selected.
 */
package io.galvito.cache.models

data class SupportedLanguageCache(
    val id: String,
    val name: String,
    val languageCode: LanguageCode,
    val countryCode: CountryCode,
    val isSelected: Boolean,
) : CacheModel {
  enum class LanguageCode : CacheModel { AR, EN, PT, ES, UR, SW, DE, FR, IT }
  enum class CountryCode : CacheModel { US, EG, JO, BR, MX, PK, UG, SA, ES, DE, FR, IT }
}
