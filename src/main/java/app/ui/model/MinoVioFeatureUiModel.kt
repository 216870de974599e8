/*
 * Carries whether the feature is enabled, plus an optional image URL.
 */
package app.ui.model

data class MinoVioFeatureUiModel(
    val isEnabled: Boolean,
    val imageUrl: String?
): UiModel
