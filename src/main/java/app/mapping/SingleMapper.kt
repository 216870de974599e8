/*
 * Converts aggregator data into its UI form by passing only the name to the UI constructor.
 */
package app.mapping

import app.mapper4.Mapper
import app.seating.TravelAggregatorDataUIModel
import app.travel.model2.SingleEntity

class SingleMapper : Mapper<TravelAggregatorDataUIModel, SingleEntity> {
    fun toDomain(model: TravelAggregatorDataUIModel): SingleEntity {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SingleEntity): TravelAggregatorDataUIModel {
        return TravelAggregatorDataUIModel(model.name)
    }
}
