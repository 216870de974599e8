/*
 * Converts a NudgeType into the CoachMarkCache constant of the same name, one branch per name, and
 * acts as the ItemMapper for nudge types.
 */
package app.mapper3

import app.model2.NudgeType
import app.model2.SelectableItem
import io.galvito.cache.models.CoachMarkCache

class CoachMarkCacheMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: NudgeType): CoachMarkCache {
        // With no else branch, a new NudgeType constant must get its own branch here before the
        // code compiles.
        return when (model) {
            NudgeType.PICKUP_DROPOFF -> CoachMarkCache.PICKUP_DROPOFF
            NudgeType.BOOKING_DETAILS_TRIP_TIME -> CoachMarkCache.BOOKING_DETAILS_TRIP_TIME
            NudgeType.MAP_TOGGLE_VIEW_NUDGE -> CoachMarkCache.MAP_TOGGLE_VIEW_NUDGE
            NudgeType.HOME_SCREEN -> CoachMarkCache.HOME_SCREEN
        }
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toCache(model as NudgeType)
    }
}
