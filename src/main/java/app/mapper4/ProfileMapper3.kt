/*
 * Converts configuration both ways between UI and API models by routing its single optional
 * branding field through ApiMapper's branding mapper.
 */
package app.mapper4

import app.model2.ConfigItem
import app.ui.model.ConfigUiModel
import app.ui.model.UiModel

class ProfileMapper3 : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ConfigUiModel)
    }

    fun toRemote(model: ConfigUiModel): ConfigItem {
        // Null branding stays null; the branding mapper runs only for a present value.
        return ConfigItem(
            branding = model.branding?.let { ApiMapper.brandingMapper().toDomain(it) }
        )
    }

    fun toDomain(model: ConfigItem): ConfigUiModel {
        return ConfigUiModel(
            branding = model.branding?.let { ApiMapper.brandingMapper().toModel(it) }
        )
    }
}
