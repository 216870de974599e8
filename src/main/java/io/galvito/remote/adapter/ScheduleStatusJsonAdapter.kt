/*
 * Moshi adapter for schedule status in both directions.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.ScheduleStatusRemote

class ScheduleStatusJsonAdapter {
  @FromJson fun fromJson(str: String): ScheduleStatusRemote {
    // Only the two exact strings are recognised; everything else becomes FAILED, including
    // "failed" itself and unexpected strings such as "late".
    return when {
      str == "on_time" -> ScheduleStatusRemote.ON_TIME
      str == "delayed" -> ScheduleStatusRemote.DELAYED
      else -> {
        ScheduleStatusRemote.FAILED
      }
    }
  }

  /**
   * Each constant has its own branch, and "failed" reads back as FAILED, so a value written here
   * reads back unchanged.
   */
  @ToJson fun toJson(schedule: ScheduleStatusRemote): String {
    return when (schedule) {
      ScheduleStatusRemote.ON_TIME -> "on_time"
      ScheduleStatusRemote.DELAYED -> "delayed"
      ScheduleStatusRemote.FAILED -> "failed"
    }
  }
}
