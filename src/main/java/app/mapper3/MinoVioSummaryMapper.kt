/*
 * Builds a MinoVioSummaryItem from the server's MinoVioSummaryRemote, converting trip ETAs with
 * dateTimeMapper and the price with priceMapper. The domain-to-remote method always throws
 * UnsupportedOperationException, and mapFromItem goes through it.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.MinoVioSummaryItem
import io.galvito.remote.api.models.responses.MinoVioSummaryRemote

/**
 * mapper from [MinoVioSummaryRemote] to [MinoVioSummaryItem]
 */
class MinoVioSummaryMapper: ItemMapper<SelectableItem, Any> {

    fun toMinoVioSummaryRemote(model: MinoVioSummaryItem): MinoVioSummaryRemote = throw UnsupportedOperationException()

    fun toMinoVioSummaryModel(model: MinoVioSummaryRemote): MinoVioSummaryItem = ServiceLocator.instance.run {
        MinoVioSummaryItem(
            outboundTripETA = dateTimeMapper.toModel(model.outBoundTripETA),
            inboundTripETA = model.inBoundTripETA?.let { dateTimeMapper.toModel(it) },
            price = priceMapper.toDomain(model.price)
        )
    }
    override fun mapFromItem(item: SelectableItem): Any {
        return toMinoVioSummaryRemote(item as MinoVioSummaryItem)
    }
}
