package app.cache.current

/**
 * data class that represents the previous and the new city information
 */
data class UserCityChangedUiModel(
    val previousCityName: String,
    val previousCountryName: String,
    val newCityName: String,
    val newCountryName: String
)
