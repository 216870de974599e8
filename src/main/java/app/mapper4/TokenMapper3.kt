/*
 * Converts the enabled flag both ways between BasicUserFeatureItem.isEnabled and
 * BasicUserFeatureUiModel.enabled; toDto passes it positionally.
 */
package app.mapper4

import app.model2.BasicUserFeatureItem
import app.ui.model.BasicUserFeatureUiModel

class TokenMapper3 : Mapper<BasicUserFeatureUiModel, BasicUserFeatureItem> {
    fun toModel(model: BasicUserFeatureItem): BasicUserFeatureUiModel {
        return BasicUserFeatureUiModel(enabled = model.isEnabled)
    }

    fun toDto(model: BasicUserFeatureUiModel): BasicUserFeatureItem {
        return BasicUserFeatureItem(model.enabled)
    }
}
