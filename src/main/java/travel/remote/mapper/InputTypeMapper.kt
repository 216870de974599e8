/*
 * Converts between ContactChannel and InputTypeRemote in both directions. This is the only mapper
 * in this group whose toRemote returns a value.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.model2.ContactChannel
import app.model2.SelectableItem
import io.galvito.remote.api.models.InputTypeRemote

class InputTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: ContactChannel): InputTypeRemote {
       // The when has no else branch and covers all three ContactChannel values, so adding a value
       // will not compile until it is mapped here.
       return when (model){
           ContactChannel.TEXT -> InputTypeRemote.TEXT
           ContactChannel.EMAIL -> InputTypeRemote.EMAIL
           ContactChannel.UNKNOWN -> InputTypeRemote.UNKNOWN
       }
    }

    fun toDomain(model: InputTypeRemote): ContactChannel {
        // Any remote value other than TEXT or EMAIL becomes UNKNOWN. For example, remote UNKNOWN
        // maps to ContactChannel.UNKNOWN, and mapping it back gives InputTypeRemote.UNKNOWN again.
        return when (model) {
            InputTypeRemote.TEXT -> ContactChannel.TEXT
            InputTypeRemote.EMAIL -> ContactChannel.EMAIL
            else -> ContactChannel.UNKNOWN
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as ContactChannel)
    }
}
