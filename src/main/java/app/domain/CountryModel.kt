package app.domain

/**
 * A country the service supports, as the domain layer holds it; isPreSelected marks the one
 * chosen by default.
 */
data class CountryModel(
    val id: String,
    val name: String,
    val isPreSelected: Boolean,
    val code: String
)
