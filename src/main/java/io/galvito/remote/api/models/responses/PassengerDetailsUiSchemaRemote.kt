/*
 * Carries two lists of DynamicUiFieldRemote that Moshi reads from the contact_details and
 * passenger_details keys; neither list has a default, so a missing key fails parsing.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DynamicUiFieldRemote
import io.galvito.remote.api.models.RemoteModel

data class PassengerDetailsUiSchemaRemote(
    @Json(name = "contact_details") val contactDetailsFieldsTemplate: List<DynamicUiFieldRemote>,
    @Json(name = "passenger_details") val passengerDetailsFieldsTemplate: List<DynamicUiFieldRemote>
) : RemoteModel
