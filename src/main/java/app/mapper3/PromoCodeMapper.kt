/*
 * Converts a PromoCodeRemote into a PromoCodeItem by copying id, code, description and
 * remainingTrips; mapFromItem throws UnsupportedOperationException through toRemote.
 */
package app.mapper3

import app.model2.PromoCodeItem
import io.galvito.remote.api.models.PromoCodeRemote

class PromoCodeMapper : ItemMapper<PromoCodeItem, PromoCodeRemote> {

    fun toRemote(model: PromoCodeItem): PromoCodeRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PromoCodeRemote): PromoCodeItem {
        // A missing expiryDate stays null; a present one is converted by the date mapper from
        // ServiceLocator.instance.
        return PromoCodeItem(
            id = model.id,
            code = model.code,
            description = model.description,
            remainingTrips = model.remainingTrips,
            expiryDate = model.expiryDate?.let { ServiceLocator.instance.dateTimeRemoteMapper().toModel(it) }
        )
    }

    override fun mapFromItem(item: PromoCodeItem): PromoCodeRemote {
        return toRemote(item)
    }
}
