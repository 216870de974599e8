/*
 * Schedule status. With no @Json names, Moshi matches the exact constant names.
 */
package io.galvito.remote.api.models

enum class ScheduleStatusRemote : RemoteModel {
    ON_TIME,
    DELAYED,
    FAILED
}
