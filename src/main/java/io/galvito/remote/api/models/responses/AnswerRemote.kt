/*
 * Carries one title and value string pair parsed from a JSON answer.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class AnswerRemote(@Json(name = "title") val title: String, @Json(name = "value") val value: String) : RemoteModel
