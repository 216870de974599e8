package app.ui.form

import app.model2.ContactChannel
import app.model2.FieldType

/**
 * Represents a field item in the UI that will be presented to the user for data entry or selection.
 *
 * @property type The type of the field (INPUT or SELECT).
 * @property id A unique identifier for the field.
 * @property foreignId An optional identifier linking this field to another entity.
 * @property nameKey A key used to retrieve the name/label of the field.
 * @property placeholderKey A key used to retrieve the placeholder text for the field.
 * @property isRequired Indicates whether the field is mandatory for data entry.
 */
sealed class UiFieldItem(
    val type: FieldType,
    open var id: Int,
    open var foreignId: Int?,
    open val nameKey: String,
    open val placeholderKey: String,
    open val isRequired: Boolean,
) : BookingDomain {

    /**
     * Represents an input field item in the UI.
     *
     * @property id The unique identifier for the field.
     * @property foreignId An optional identifier that may refer to a related entity.
     *                     This is nullable and can be `null` if the field is not associated with a foreign entity.
     * @property nameKey The key used for retrieving the localized name of the field.
     * @property placeholderKey The key used for retrieving the localized placeholder text for the field.
     * @property isRequired Indicates whether the field is required.
     * @property inputType The [ContactChannel] defining the type of input expected.
     * @property maxLength The maximum permitted length for the input.
     * @property content The current value of the input field. This is nullable and can be `null` if the field is empty.
     */
    data class InputFieldItem(
        override var id: Int,
        override var foreignId: Int?,
        override val nameKey: String,
        override val placeholderKey: String,
        override val isRequired: Boolean,
        val inputType: ContactChannel,
        val maxLength: Int,
        var content: String? = null,
    ) : UiFieldItem(
        FieldType.INPUT,
        id,
        foreignId,
        nameKey,
        placeholderKey,
        isRequired
    )

    /**
     * Represents a select field item in the UI.
     *
     * This class encapsulates the information needed to display a select field,
     * including its unique identifier, metadata, and a list of options.
     * It extends [UiFieldItem] to inherit common field properties.
     *
     * @property id The unique identifier for the field.
     * @property foreignId An optional identifier that may refer to a related entity.
     *                     This is nullable and can be `null` if the field is not associated with a foreign entity.
     * @property nameKey The key used for retrieving the localized name of the field.
     * @property placeholderKey The key used for retrieving the localized placeholder text for the field.
     * @property isRequired Indicates whether the field is required.
     * @property selectOptions The options available in this select field.
     */
    data class SelectFieldItem(
        override var id: Int,
        override var foreignId: Int?,
        override val nameKey: String,
        override val placeholderKey: String,
        override val isRequired: Boolean,
        val selectOptions: List<app.model2.SelectOption>,
    ) : UiFieldItem(
        FieldType.SELECT,
        id,
        foreignId,
        nameKey,
        placeholderKey,
        isRequired
    )
}
