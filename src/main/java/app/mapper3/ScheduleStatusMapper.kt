/*
 * Maps trip punctuality between the domain enum and the remote schedule status enum in both
 * directions, with ON_TIME, DELAYED and FAILED each going to the constant of the same name.
 * mapFromItem casts to TripPunctuality and returns the remote value.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripPunctuality
import io.galvito.remote.api.models.ScheduleStatusRemote

class ScheduleStatusMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripPunctuality): ScheduleStatusRemote {
        return when (model) {
            TripPunctuality.ON_TIME -> ScheduleStatusRemote.ON_TIME
            TripPunctuality.DELAYED -> ScheduleStatusRemote.DELAYED
            TripPunctuality.FAILED -> ScheduleStatusRemote.FAILED
        }
    }

    /**
     * The when is exhaustive over the remote enum, so any new remote status must be added here
     * before this compiles.
     */
    fun toDomain(model: ScheduleStatusRemote): TripPunctuality {
        return when (model) {
            ScheduleStatusRemote.ON_TIME -> TripPunctuality.ON_TIME
            ScheduleStatusRemote.DELAYED -> TripPunctuality.DELAYED
            ScheduleStatusRemote.FAILED -> TripPunctuality.FAILED
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripPunctuality)
}
