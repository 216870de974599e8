/*
 * Converts ReceiptItem to ReceiptCache and back, field by field: each price goes through the price
 * cache mapper, the payment method through the payment method type mapper, and maskedCardPan
 * copies as is. ItemMapper calls take the cache direction.
 */
package app.mapper3

import app.model2.ReceiptItem
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache.ReceiptCache

class ReceiptCacheMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: ReceiptItem): ReceiptCache {
        // Fetched once and reused for up to eleven delegated conversions in this call.
        val mapper = ServiceLocator.instance
        // Eight prices convert unconditionally, while packagePrice and serviceFee go through
        // ?.let, so a null stays null and never reaches the mapper. The payment method uses the
        // mapper's toRemote, so the cache stores that form.
        return ReceiptCache(
            total = mapper.priceCacheMapper().toCache(model.total),
            baseFare = mapper.priceCacheMapper().toCache(model.baseFare) ,
            promotion = mapper.priceCacheMapper().toCache(model.promotion),
            credits = mapper.priceCacheMapper().toCache(model.credits),
            debt = mapper.priceCacheMapper().toCache(model.debt),
            extraPaid = mapper.priceCacheMapper().toCache(model.extraPaid) ,
            paymentMethod = mapper.paymentMethodTypeMapper().toRemote(model.paymentMethod) ,
            maskedCardPan = model.maskedCardPan ,
            commuterPackageDiscount = mapper.priceCacheMapper().toCache(model.commuterPackageDiscount),
            rescheduleFee = mapper.priceCacheMapper().toCache(model.rescheduleFee),
            packagePrice = model.packagePrice?.let { mapper.priceCacheMapper().toCache(it) },
            serviceFee = model.serviceFee?.let { mapper.priceCacheMapper().toCache(it) }
        )
    }

    fun toDomain(model: ReceiptCache): ReceiptItem {
        // Mirrors toCache field by field.
        val mapper = ServiceLocator.instance
        return ReceiptItem(
            total =  mapper.priceCacheMapper().toModel(model.total),
            baseFare = mapper.priceCacheMapper().toModel(model.baseFare),
            promotion = mapper.priceCacheMapper().toModel(model.promotion) ,
            credits = mapper.priceCacheMapper().toModel(model.credits)  ,
            debt = mapper.priceCacheMapper().toModel(model.debt) ,
            extraPaid = mapper.priceCacheMapper().toModel(model.extraPaid) ,
            paymentMethod = mapper.paymentMethodTypeMapper().toDomain(model.paymentMethod) ,
            maskedCardPan = model.maskedCardPan ,
            commuterPackageDiscount = mapper.priceCacheMapper().toModel(model.commuterPackageDiscount) ,
            rescheduleFee = mapper.priceCacheMapper().toModel(model.rescheduleFee),
            packagePrice = model.packagePrice?.let { mapper.priceCacheMapper().toModel(it) },
            serviceFee = model.serviceFee?.let { mapper.priceCacheMapper().toModel(it) }
        )
    }


    override fun mapFromItem(model: SelectableItem): Any {
        return toCache(model as ReceiptItem)
    }
}
