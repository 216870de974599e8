/*
 * Immutable value pairing a media type with a string parameter.
 */
package app.model2

data class PackageBannerDataItem(
    val type: MediaType,
    val parameter: String,
) : SelectableItem
