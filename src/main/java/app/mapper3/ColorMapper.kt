/*
 * Builds a ColorItem from a ColorRemote by copying its four channels, and routes ItemMapper calls
 * to toRemote.
 */
package app.mapper3

import app.model2.ColorItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.ColorRemote

class ColorMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: ColorItem): ColorRemote {
        throw UnsupportedOperationException()

    }

    fun toDomain(model: ColorRemote): ColorItem {
        // Named arguments keep each channel matched to its field whatever the constructor's
        // parameter order.
        return ColorItem(
                alpha = model.alpha,
            blue = model.blue,
            red = model.red,
            green = model.green
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as ColorItem)
    }
}
