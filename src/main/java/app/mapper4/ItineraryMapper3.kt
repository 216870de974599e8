/*
 * Builds the UI rating option from a domain rating option, copying its value and texts and
 * converting each of its feedback options.
 */
package app.mapper4

import app.model2.RatingOption
import app.ui.model.RatingOptionUiModel
import app.ui.model.UiModel

class ItineraryMapper3 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as RatingOptionUiModel)

    fun toDomain(model: RatingOptionUiModel): RatingOption {
        throw UnsupportedOperationException()
    }

    fun toApi(model: RatingOption): RatingOptionUiModel {
        return RatingOptionUiModel(
            ratingValue = model.ratingValue,
            titleText = model.titleText,
            subtitleText = model.subtitleText,
            emojiText = model.emojiText,
            feedbackOptions = model.feedbackOptions.map {
                // A new PrefixedMapper is built for each option, given the parent's ratingValue,
                // so every feedback option is converted together with the rating it belongs to. An
                // empty list gives an empty list.
                PrefixedMapper(model.ratingValue).toModel(it)
            }
        )
    }

}
