/*
 * Request body carrying a restore id, sent as fresh_chat_restore_id.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class SetUserFreshchatRestoreIdRequest(
    @Json(name = "fresh_chat_restore_id")
    val restoreId: String
)
