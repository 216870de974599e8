/*
 * Builds a RatingOption from RatingOptionRemote, converting its feedback options through the
 * shared feedback option mapper, and routes ItemMapper calls to toRemote.
 */
package app.mapper3

import app.model2.RatingOption
import app.model2.SelectableItem
import io.galvito.remote.api.models.RatingOptionRemote

class RatingOptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: RatingOption): RatingOptionRemote {
        throw UnsupportedOperationException()

    }

    fun toDomain(model: RatingOptionRemote): RatingOption {
        // Feedback options are sorted by ascending order before mapping, e.g. orders 3, 1, 2 come
        // out as 1, 2, 3; sortedWith is stable, so ties keep server order. Only this top level is
        // sorted.
        return RatingOption(
                ratingValue = model.ratingValue,
            titleText = model.titleText,
            subtitleText = model.subtitleText,
            emojiText = model.emojiText,
            feedbackOptions = model.feedbackOptions.sortedWith(compareBy { it.order }).map {
                ServiceLocator.instance.feedbackOptionMapper().toDomain(it)
            }
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as RatingOption)
    }
}
