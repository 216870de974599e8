package items

/**
 * A row of the country picker: the country's name, ISO code and dialling prefix (digits, no plus).
 */
data class CountryItem(
    val phoneCode: String,
    val countryCode: String,
    val countryName: String
)
