package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

/**
 * Represents an auto complete response
 *
 */
data class AutoCompleteResponse(@Json(name = "predictions") val predictions: List<PredictionRemote>)
