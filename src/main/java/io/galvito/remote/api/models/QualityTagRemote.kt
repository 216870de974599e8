/*
 * Lists five quality tag values as plain enum constants without @Json names.
 */
package io.galvito.remote.api.models

enum class QualityTagRemote : RemoteModel {
    AC, NON_AC, BUS, CAR, UNKNOWN
}
