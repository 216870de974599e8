/*
 * Selectable UI language made of a language code, a country code and a mutable selection flag,
 * with fixed presets in the companion.
 */
package app.model2

import java.util.Locale

data class LanguageItem(
  val id: String,
  val name: String,
  val languageCode: LanguageCode,
  val countryCode: CountryCode,
  var isSelected: Boolean,
) : SelectableItem {
  enum class LanguageCode : SelectableItem {
    AR, EN, PT, ES, SW, UR, DE, FR, IT;

    /**
     * Lowercased with the English locale so the result does not depend on the device's default
     * locale casing rules; for example, AR gives "ar".
     */
    override fun toString() = name.lowercase(Locale.ENGLISH)
  }

  enum class CountryCode : SelectableItem {
    US, EG, JO, SA, PK, UG, MX, BR, ES, DE, FR, IT;

    /**
     * Left uppercase as declared; for example, EG gives "EG".
     */
    override fun toString() = name
  }

  companion object {
    /**
     * Each preset starts unselected and is a single shared instance, so setting isSelected on it
     * is seen by every holder.
     */
    val english = LanguageItem("id1", "English", LanguageCode.EN, CountryCode.US, false)
    val arabicEgypt = LanguageItem("id2", "العربية (مصر)", LanguageCode.AR, CountryCode.EG, false)
    val arabicJordan = LanguageItem("id3", "العربية (الأردن)", LanguageCode.AR, CountryCode.JO, false)
    val arabicSaudi = LanguageItem("id6", "العربية (المملكة العربية السعودية)", LanguageCode.AR, CountryCode.SA, false)
    val portugueseBrazil = LanguageItem("id4", "Português", LanguageCode.PT, CountryCode.BR, false)
    val spanishLatinAmerica = LanguageItem("id5", "Español (Latin America)", LanguageCode.ES, CountryCode.MX, false)
    val urdu = LanguageItem("id7", "اردو", LanguageCode.UR, CountryCode.PK, false)
    val swahili = LanguageItem("id8", "Kiswahili", LanguageCode.SW, CountryCode.UG, false)
    val spanishSpain = LanguageItem("id9", "Español (Spain)", LanguageCode.ES, CountryCode.ES, false)
    val german = LanguageItem("id10", "Deutsch", LanguageCode.DE, CountryCode.DE, false)
    val french = LanguageItem("id11", "Français", LanguageCode.FR, CountryCode.FR, false)
    val italian = LanguageItem("id12", "Italiano", LanguageCode.IT, CountryCode.IT, false)
    /**
     * The order of this list is not the id order: arabicSaudi (id6) comes after
     * spanishLatinAmerica (id5).
     */
    val all = listOf(english, arabicEgypt, arabicJordan, portugueseBrazil, spanishLatinAmerica, arabicSaudi, urdu, swahili, spanishSpain, german, french, italian)
  }
}
