/*
 * Builds form field models from JSON. Moshi decodes each field into DynamicUiFieldJson, and
 * fromJson then picks an input, select or Unknown model by the component value. The nested
 * properties object carries settings for every component type as nullable fields. Each builder
 * unwraps only the fields that its component needs.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.DynamicUiFieldRemote
import io.galvito.remote.api.models.DynamicUiFieldRemote.InputUiFieldRemote
import io.galvito.remote.api.models.DynamicUiFieldRemote.SelectUiFieldRemote
import io.galvito.remote.api.models.DynamicUiFieldRemote.Unknown
import io.galvito.remote.api.models.InputTypeRemote
import io.galvito.remote.api.models.SelectOptionRemote
import io.galvito.remote.api.models.UiComponentTypeRemote
import io.galvito.remote.api.models.UiComponentTypeRemote.INPUT
import io.galvito.remote.api.models.UiComponentTypeRemote.SELECT
import io.galvito.remote.api.models.UiComponentTypeRemote.UNKNOWN

class DynamicUiFieldJsonAdapter {

    @ToJson
    fun toJson(dynamicUiField: DynamicUiFieldRemote): String {
        throw UnsupportedOperationException()
    }

    @FromJson
    fun fromJson(json: DynamicUiFieldJson): DynamicUiFieldRemote = when (json.component) {
        INPUT -> createInputUiFieldRemoteFromJson(json)
        SELECT -> createSelectUiFieldFromJson(json)
        UNKNOWN -> Unknown
    }

    /**
     * Requires properties.options; a select field without options throws on the !!.
     */
    private fun createSelectUiFieldFromJson(json: DynamicUiFieldJson): SelectUiFieldRemote {
        return SelectUiFieldRemote(
                nameKey = json.nameKey,
                placeholderKey = json.placeholderKey,
                isRequired = json.isRequired,
                selectOptions = json.properties.selectOptions!!
        )
    }

    /**
     * Requires both properties.type and properties.validation, whose max_length becomes maxLength;
     * if either is missing, the !! throws.
     */
    private fun createInputUiFieldRemoteFromJson(json: DynamicUiFieldJson): InputUiFieldRemote {
        return InputUiFieldRemote(
                nameKey = json.nameKey,
                placeholderKey = json.placeholderKey,
                isRequired = json.isRequired,
                inputType = json.properties.inputType!!,
                maxLength = json.properties.validation!!.maxLength
        )
    }

    data class DynamicUiFieldJson(
            @Json(name = "component") val component: UiComponentTypeRemote,
            @Json(name = "name") val nameKey: String,
            @Json(name = "placeholder") val placeholderKey: String,
            @Json(name = "is_required") val isRequired: Boolean,
            @Json(name = "properties") val properties: PropertiesJson
    ) {

        /**
         * Each property defaults to null, since input fields use type and validation while select
         * fields use options.
         */
        data class PropertiesJson(
                @Json(name = "type") val inputType: InputTypeRemote? = null,
                @Json(name = "validation") val validation: InputValidationsRemote? = null,
                @Json(name = "options") val selectOptions: List<SelectOptionRemote>? = null
        )

        data class InputValidationsRemote(
                @Json(name = "max_length") val maxLength: Int
        )

    }
}
