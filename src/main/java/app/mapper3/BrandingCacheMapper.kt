/*
 * Copies a branding title and image URL field for field between the domain model and its cache
 * form, where the URL is stored under image_url. mapFromItem casts to Branding and returns the
 * cache form.
 */
package app.mapper3

import app.model2.Branding
import app.model2.SelectableItem
import io.galvito.cache.models.BrandingCache

class BrandingCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toCache(model: Branding): BrandingCache {
        return BrandingCache(
            title = model.title,
            image_url = model.imageUrl
        )
    }

    fun toDomain(model: BrandingCache): Branding {
        return Branding(
            title = model.title,
            imageUrl = model.image_url
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as Branding)
}
