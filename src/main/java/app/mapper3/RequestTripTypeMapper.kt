/*
 * Maps the schedule view mode, LINE or TIME, onto the matching RequestTripTypeRemote; mapFromItem
 * casts a SelectableItem to ScheduleViewMode and reuses that mapping.
 */
package app.mapper3

import app.model2.ScheduleViewMode
import app.model2.SelectableItem
import io.galvito.remote.api.models.requests.RequestTripRemote.RequestTripTypeRemote

class RequestTripTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: ScheduleViewMode) : RequestTripTypeRemote {
        return when(model) {
            ScheduleViewMode.LINE -> RequestTripTypeRemote.LINE
            ScheduleViewMode.TIME -> RequestTripTypeRemote.TIME
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as ScheduleViewMode)
    }
}
