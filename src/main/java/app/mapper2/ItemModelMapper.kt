/*
 * Copies form input fields to UI input field items and back, field by field, converting the input
 * type through ServiceLocator.contactMapper in each direction.
 */
package app.mapper2

import app.form.field.FormField
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.form.UiFieldItem
import app.ui.model.UiModel

class ItemModelMapper : Mapper<UiModel, Any> {
    /**
     * The cast throws for any model that is not an input field.
     */
    override fun map(model: UiModel): Any = toDomain(model as FormField.InputField)

    fun toDomain(model: FormField.InputField): UiFieldItem.InputFieldItem =
        UiFieldItem.InputFieldItem(
            model.id,
            model.foreignId,
            model.nameKey,
            model.placeholderKey,
            model.required,
            ServiceLocator.contactMapper.toDto(model.inputType),
            model.maxLength,
            model.content
        )

    /**
     * The item carries no edit flag or group index, so the rebuilt field is always editable with
     * group index -1, whatever the original held.
     */
    fun toModel(model: UiFieldItem.InputFieldItem): FormField.InputField = FormField.InputField(
        model.id,
        model.foreignId,
        model.nameKey,
        model.placeholderKey,
        model.isRequired,
        inputType = ServiceLocator.contactMapper.toModel(model.inputType),
        maxLength = model.maxLength,
        content = model.content,
        enabledForEditing = true,
        parentGroupIndex = -1
    )
}
