/*
 * Converts carrier data into its UI form. id, name and logo are copied, and the numeric rating
 * becomes a display string plus a threshold flag.
 */
package app.mapping

import app.mapper4.Mapper
import app.seating.CarrierDataUIModel
import app.seating.RatingUIModel
import app.travel.model2.TravelCarrierDataItem

class ScoreMapper : Mapper<CarrierDataUIModel, TravelCarrierDataItem> {
    /**
     * Returns true when the value is 4.0 or more, unless a different bound is passed.
     */
    private fun Double.isAtLeast(
        value: Double = 4.0
    ) = this >= value

    fun toDomain(model: CarrierDataUIModel): TravelCarrierDataItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelCarrierDataItem): CarrierDataUIModel {
        // The string is rounded to one decimal in the default locale, but the flag tests the raw
        // value. For example, a rating of 3.96 displays as 4.0 yet isAboveThreshold is false.
        return CarrierDataUIModel(
            id = model.id,
            rating = RatingUIModel(
                ratingValue = "%.1f".format(model.rating),
                isAboveThreshold = model.rating.isAtLeast()
            ),
            name = model.name,
            logo = model.logo
        )
    }

    companion object
}
