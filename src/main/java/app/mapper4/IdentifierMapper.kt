/*
 * Builds a FeatureFlagUiModel from a BooleanItem by passing its value positionally to the
 * constructor.
 */
package app.mapper4

import app.model2.BooleanItem
import app.ui.model.FeatureFlagUiModel

class IdentifierMapper : Mapper<FeatureFlagUiModel,BooleanItem> {
    fun toModel(model: BooleanItem): FeatureFlagUiModel {
        return FeatureFlagUiModel(model.value)
    }

    fun toDto(model: FeatureFlagUiModel): BooleanItem {
        throw UnsupportedOperationException()
    }

}
