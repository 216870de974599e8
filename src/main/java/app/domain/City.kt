package app.domain

/**
 * A city as the use cases hand it on: its id and its name in the user's language.
 */
data class City(
    val id: String,
    val name: String
)
