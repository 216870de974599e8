/*
 * Copies the four colour channels of a ColorItem into a ColorUi field by field, with no scaling or
 * range check.
 */
package app.mapper4

import app.model2.ColorItem
import app.ui.model.ColorUi
import app.ui.model.UiModel

class DimensionsMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as ColorUi)
    }

    fun toRemote(model: ColorUi): ColorItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: ColorItem): ColorUi {
        // Channels are matched by name, not by position.
        return ColorUi(
            alpha = model.alpha,
            blue = model.blue,
            green = model.green,
            red = model.red
        )
    }
}
