/*
 * Translates trip direction between the UI and API enums both ways; convert casts its UiModel to
 * Direction and returns the matching API constant.
 */
package app.mapper4

import app.model2.OfficeDirection
import app.ui.model.Direction
import app.ui.model.UiModel

class DirectionMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as Direction)
    }

    fun toRemote(model: Direction): OfficeDirection {
        // This when is exhaustive, so a new enum constant breaks compilation here until it is
        // mapped.
        return when (model) {
            Direction.FROM_OFFICE -> OfficeDirection.FROM_OFFICE
            Direction.TO_OFFICE -> OfficeDirection.TO_OFFICE
        }
    }

    fun toDomain(model: OfficeDirection): Direction {
        return when (model) {
            OfficeDirection.FROM_OFFICE -> Direction.FROM_OFFICE
            OfficeDirection.TO_OFFICE -> Direction.TO_OFFICE
        }
    }
}
