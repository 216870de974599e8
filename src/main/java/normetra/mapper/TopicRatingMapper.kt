/*
 * Converts remote topics into TopicOption values; the reverse conversion is declared but always
 * throws.
 */
package normetra.mapper

import app.mapper3.ItemMapper
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.normetra.TopicRemote
import ratingoptions.TopicOption

class TopicRatingMapper : ItemMapper<SelectableItem, Any> {

  // Mapping back to the remote model is not supported.
  fun toRemote(model: TopicOption): TopicRemote {
    throw UnsupportedOperationException()
  }

  fun toModel(model: TopicRemote): TopicOption {
    // The sixth argument is fixed to false, so every mapped option starts with that flag off.
    return TopicOption(
      model.ride_categories,
      model.ratings,
      model.title,
      model.slug,
      model.generate_ticket,
      false
    )
  }

  override fun mapFromItem(item: SelectableItem): TopicRemote {
    // An item that is not a TopicOption fails the cast with ClassCastException; otherwise toRemote
    // throws UnsupportedOperationException.
    return toRemote(item as TopicOption)
  }
}
