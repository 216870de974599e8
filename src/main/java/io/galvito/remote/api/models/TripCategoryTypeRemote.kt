/*
 * With no Json names, JSON must carry the exact uppercase constant names, such as REGULAR.
 */
package io.galvito.remote.api.models

enum class TripCategoryTypeRemote : RemoteModel {
    REGULAR, EVENT, TRAVEL, BUSINESS, CUSTOM, UNKNOWN
}
