package app.model2

/**
 * A country the rider can pick: its name, ISO code and dialling prefix.
 */
data class CountryItem(
    val name: String,
    val countryCode: String,
    val phoneCode: String
) : SelectableItem
