/*
 * Moshi-mapped call to action: a title plus an action whose JSON string must match an ActionRemote
 * constant name.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CallToActionRemote(
        @Json(name = "action") val action: ActionRemote,
        @Json(name = "title") val title: String
) : RemoteModel {
    enum class ActionRemote : RemoteModel {
        CONTINUE, CANCEL, BOOK_ALTERNATE, UNKNOWN
    }
}
