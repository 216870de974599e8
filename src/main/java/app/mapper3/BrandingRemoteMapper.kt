/*
 * Copies a branding title and image URL field for field between the domain model and the remote
 * model, in both directions. mapFromItem casts a generic item to Branding and returns the remote
 * form.
 */
package app.mapper3

import app.model2.Branding
import app.model2.SelectableItem
import io.galvito.remote.api.models.BrandingRemote

class BrandingRemoteMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: Branding): BrandingRemote {
        return BrandingRemote(
            title = model.title,
            imageUrl = model.imageUrl
        )
    }

    fun toDomain(model: BrandingRemote): Branding {
        return Branding(
            title = model.title,
            imageUrl = model.imageUrl
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Branding)
}
