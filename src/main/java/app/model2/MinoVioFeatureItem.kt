package app.model2

/**
 * Pairs an enabled flag with an image URL that may be null.
 */
data class MinoVioFeatureItem(
    val isEnabled: Boolean,
    val imageUrl: String?,
) : SelectableItem
