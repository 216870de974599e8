/*
 * Converts a BusinessMinoVioSummaryRemote response into a BusinessMinoVioSummaryItem, using date
 * and price sub-mappers taken from ServiceLocator2.instance. mapFromItem casts a SelectableItem to
 * the summary item and passes it to toRemote.
 */
package app.mapper3

import app.model2.BusinessMinoVioSummaryItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.BusinessMinoVioSummaryRemote

class BusinessMinoVioSummaryMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: BusinessMinoVioSummaryItem): BusinessMinoVioSummaryRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: BusinessMinoVioSummaryRemote): BusinessMinoVioSummaryItem {
        val mapper = ServiceLocator2.instance
        // The inbound ETA is optional, so it is converted only when present and otherwise stays
        // null; the outbound ETA and the price are always converted.
        return BusinessMinoVioSummaryItem(
            outboundTripETA = mapper.dateTimeRemoteMapper().toModel(remote.outBoundTripETA),
            inboundTripETA = remote.inBoundTripETA?.let { mapper.dateTimeRemoteMapper().toModel(it) },
            price = mapper.priceRemoteMapper().toDomain(remote.price),
            userPaymentEnabled = remote.userPaymentEnabled
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as BusinessMinoVioSummaryItem)
    }
}
