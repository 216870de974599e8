/*
 * Maps RequestType to ScheduleViewMode by name, TIME to TIME and LINE to LINE, in an exhaustive
 * when.
 */
package app.mapper4

import app.model2.ScheduleViewMode
import app.ui.model.RequestType

class DisplayModeMapper : Mapper<RequestType, ScheduleViewMode> {
  fun toDomain(model: RequestType): ScheduleViewMode {
    return when (model) {
      RequestType.TIME -> ScheduleViewMode.TIME
      RequestType.LINE -> ScheduleViewMode.LINE
    }
  }
}
