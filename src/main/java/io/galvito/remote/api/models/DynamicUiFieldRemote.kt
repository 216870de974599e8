/*
 * Models a dynamic form field whose componentType is fixed by each subclass, while the subclasses
 * override the shared properties so equality and copying include them.
 */
package io.galvito.remote.api.models

sealed class DynamicUiFieldRemote(
    val componentType: UiComponentTypeRemote,
    open val nameKey: String,
    open val placeholderKey: String,
    open val isRequired: Boolean
) : RemoteModel {

    /**
     * A fallback field with empty keys that is not required, for any type that cannot be matched.
     */
    object Unknown : DynamicUiFieldRemote(UiComponentTypeRemote.UNKNOWN, String(), String(), false)

    /**
     * An input type and maximum length limit what the user can enter.
     */
    data class InputUiFieldRemote(
        override val nameKey: String,
        override val placeholderKey: String,
        override val isRequired: Boolean,
        val inputType: InputTypeRemote,
        val maxLength: Int
    ) : DynamicUiFieldRemote(UiComponentTypeRemote.INPUT, nameKey, placeholderKey, isRequired)

    /**
     * The field offers a list of options to choose from.
     */
    data class SelectUiFieldRemote(
        override val nameKey: String,
        override val placeholderKey: String,
        override val isRequired: Boolean,
        val selectOptions: List<SelectOptionRemote>
    ) : DynamicUiFieldRemote(UiComponentTypeRemote.SELECT, nameKey, placeholderKey, isRequired)
}
