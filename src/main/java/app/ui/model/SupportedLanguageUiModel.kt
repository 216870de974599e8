/*
 * Describes one selectable app language: an id, a display name, language and country enums, and a
 * selection flag. equals, hashCode and toString are written by hand over all five fields. The
 * nested enums format themselves for display, the language in lower case and the country in upper
 * case.
 */
package app.ui.model

import java.util.Locale

class SupportedLanguageUiModel(
    val id: String,
    val name: String,
    val languageCode: LanguageCode,
    val countryCode: CountryCode,
    val isSelected: Boolean
) : UiModel {

    /**
     * Two instances are equal only when all five fields match, including isSelected, so the same
     * language selected and unselected compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedLanguageUiModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (languageCode != other.languageCode) return false
        if (countryCode != other.countryCode) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31, with isSelected adding 1 or 0, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode() = (((id.hashCode() * 31 + name.hashCode()) * 31 + languageCode.hashCode()) * 31 +
            countryCode.hashCode()) * 31 +
            (if (isSelected) 1 else 0)

    override fun toString(): String {
        return "SupportedLanguageUiModel(id=$id, name=$name, languageCode=$languageCode, countryCode=$countryCode, " +
                "isSelected=$isSelected)"
    }

    enum class LanguageCode : UiModel {
        AR, EN, PT, ES, SW, UR, DE, FR, IT;

        /**
         * Lower-cases with Locale.ENGLISH so EN prints as "en" whatever the device locale is.
         */
        override fun toString(): String = name.lowercase(Locale.ENGLISH)
    }

    enum class CountryCode : UiModel {
        US, EG, JO, SA, PK, UG, MX, BR, ES, DE, FR, IT;

        /**
         * Prints the constant name unchanged, so US prints as "US".
         */
        override fun toString(): String = name
    }
}
