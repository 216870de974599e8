/*
 * Lists help actions, each read from its lowercase JSON string: submit, cancel or next.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

enum class HelpActionTypeRemote : RemoteModel {
    @Json(name = "submit")
    SUBMIT,
    @Json(name = "cancel")
    CANCEL,
    @Json(name = "next")
    NEXT
}
