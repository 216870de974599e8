/*
 * Routes the generic ItemMapper call for banners to toRemote; the cast throws ClassCastException
 * for any SelectableItem that is not a BannerItem.
 */
package app.mapper3

import app.model2.SelectableItem
import io.galvito.remote.api.models.widgets.BannerRemote
import widget.model.BannerItem

class BannerMapper : ItemMapper<SelectableItem, Any> {


    fun toRemote(model: BannerItem): BannerRemote {
        throw UnsupportedOperationException()
    }


    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as BannerItem)
    }
}
