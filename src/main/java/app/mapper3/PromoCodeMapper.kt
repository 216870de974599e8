package app.mapper3

import app.model2.PromoCodeItem
import io.galvito.remote.api.models.PromoCodeRemote

class PromoCodeMapper : ItemMapper<PromoCodeItem, PromoCodeRemote> {

    fun toRemote(model: PromoCodeItem): PromoCodeRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The expiry date is optional, so a code without an expiry keeps expiryDate null.
     */
    fun toDomain(model: PromoCodeRemote): PromoCodeItem {
        return PromoCodeItem(
            userPromotionCodeId = model.id,
            promoCodeText = model.code,
            description = model.description,
            remainingTrips = model.remainingTrips,
            expiryDate = model.expiryDate?.let { mapperLocator.dateTimeRemoteMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(item: PromoCodeItem): PromoCodeRemote {
        return toRemote(item)
    }
}
