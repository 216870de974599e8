package app.alllines

/**
 * Holds a city's lines plus an optional filtered subset.
 */
data class AllLinesPayload(
    val originalList: List<*>,
    val filteredList: List<*>?,
    val cityName: String,
    val cityId: String
)
