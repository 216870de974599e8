/*
 * Pairs a MediaType with a string parameter; unlike neighboring models, it is not Parcelable.
 */
package app.ui.model

import app.model2.MediaType

data class PackageBannerDataUiModel(
    val type: MediaType,
    val parameter: String
) : UiModel
