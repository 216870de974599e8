/*
 * Converts a NormeTraOptionRemote into a NormeTraOption: title and slug are copied, and each topic
 * is converted through the topic sub-mapper from ServiceLocator2.instance.
 */
package app.mapper3

import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.normetra.NormeTraOptionRemote
import ratingoptions.NormeTraOption

class NormeTraOptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: NormeTraOption): NormeTraOptionRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: NormeTraOptionRemote): NormeTraOption {
        val mapper = ServiceLocator2.instance
        // Topics keep their response order, and an empty topic list gives an empty list.
        return NormeTraOption(
            title = model.title,
            slug = model.slug,
            topics = model.topics.map { mapper.topicRemoteMapper().toModel(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as NormeTraOption)
    }
}
