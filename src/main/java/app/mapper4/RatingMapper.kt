/*
 * Copies isEnabled and imageUrl from a MinoVioFeatureItem into a new MinoVioFeatureUiModel, with
 * neither value converted.
 */
package app.mapper4

import app.model2.MinoVioFeatureItem
import app.ui.model.MinoVioFeatureUiModel

class RatingMapper : Mapper<MinoVioFeatureUiModel, MinoVioFeatureItem> {
    fun toModel(model: MinoVioFeatureItem): MinoVioFeatureUiModel {
        return MinoVioFeatureUiModel(
            isEnabled = model.isEnabled,
            imageUrl = model.imageUrl,
        )
    }

    fun toDto(model: MinoVioFeatureUiModel): MinoVioFeatureItem {
        throw UnsupportedOperationException()
    }
}
