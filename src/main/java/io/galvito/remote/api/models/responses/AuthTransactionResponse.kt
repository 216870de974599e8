package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

/**
 *  Used to denote the authTransaction item
 *
 * @param success eligible authTransaction final status
 * @param cardMaskedPanData the masked card number
 * @param acqResponseCode the response code for the response
 */
data class AuthTransactionResponse(
    @Json(name = "success") private val success: Any,
    @Json(name = "source_data.pan") val cardMaskedPanData: String?,
    @Json(name = "acq_response_code") val acqResponseCode: String?) : RemoteModel {

    /**
     * Denote if the transaction is successful or not
     */
    fun isValid(): Boolean {
        // The "success" field may arrive as a JSON boolean or a string, so both are accepted; any
        // other type, such as a number or null, counts as not successful.
        return if (success is Boolean) {
            success
        } else if (success is String) {
            // String match ignores case, so "True" and "TRUE" also pass.
            success.toString().lowercase() == "true"
        } else {
            false
        }
    }
}
