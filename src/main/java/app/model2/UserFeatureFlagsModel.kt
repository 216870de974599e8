package app.model2

/**
 * The user's feature flags; the package feature is the only one.
 */
data class UserFeatureFlagsModel(
    val packageFeature: BasicUserFeatureItem,
) : SelectableItem
