package app.ui.model

/**
 * Per-user feature flags; only the packages feature is carried.
 */
data class UserFeatureFlags(
    val packageFeatures: BasicUserFeatureUiModel
) : UiModel
