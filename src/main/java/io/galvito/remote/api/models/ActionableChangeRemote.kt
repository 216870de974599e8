/*
 * Carries a server-sent change, with its text and calls to action, decoded by Moshi from
 * snake_case JSON keys.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ActionableChangeRemote(
    @Json(name = "change_type")
    val changeType: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "body")
    val body: List<String>,
    @Json(name = "calls_to_action")
    val callsToAction: List<CallToActionRemote>
) : RemoteModel
