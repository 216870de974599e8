/*
 * Gathers the optional settings a help component may carry; keys absent from the JSON keep their
 * defaults.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class MetaDataHelpItemRemote(
        @Json(name = "template_group") val templateGroup: String? = null,
        @Json(name = "key") val key: String? = null,
        @Json(name = "is_required") val isRequired: Boolean? = false,
        @Json(name = "is_multiline") val isMultiline: Boolean? = false,
        @Json(name = "url") val url: String? = null,
        @Json(name = "help_view") val helpView: String? = null,
        @Json(name = "options") val options: List<String>? = null,
        @Json(name = "action_type") val actionType: HelpActionTypeRemote? = null,
        @Json(name = "dimensions") val dimensions: ImageDimensionsRemote? = null,
        @Json(name = "answers") val answers: List<AnswerRemote>? = null,
        @Json(name = "responses") val responses: List<HelpFeedbackResponseRemote>? = null
)
