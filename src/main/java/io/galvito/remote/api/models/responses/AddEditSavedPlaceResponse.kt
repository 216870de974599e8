package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.SavedPlaceRemote

/**
 *  Response object for adding or editing a saved place
 *
 * @param place the current place that was edited or added
 */
data class AddEditSavedPlaceResponse(@Json(name = "place") val place: SavedPlaceRemote) : RemoteModel
