/*
 * Converts select form fields to UI select items and back. It copies the shared field data and
 * maps every option through ServiceLocator.selectOptionMapper.
 */
package app.mapper2

import app.form.field.FormField
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.form.UiFieldItem
import app.ui.model.UiModel

class SectionMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any = toDomain(model as FormField.SelectField)

    fun toDomain(model: FormField.SelectField): UiFieldItem.SelectFieldItem {
        // map keeps the option order, and an empty option list yields an empty list.
        val options = model.selectOptions.map { ServiceLocator.selectOptionMapper.toDto(it) }

        return UiFieldItem.SelectFieldItem(
            model.id,
            model.foreignId,
            model.nameKey,
            model.placeholderKey,
            model.isRequired,
            options
        )
    }

    /**
     * Editing is always enabled and the group index is set to -1, because the item holds neither
     * value, so a round trip drops the original settings.
     */
    fun toModel(model: UiFieldItem.SelectFieldItem): FormField.SelectField {
        val options = model.selectOptions.map { ServiceLocator.selectOptionMapper.toModel(it) }

        return FormField.SelectField(
            model.id,
            model.foreignId,
            model.nameKey,
            model.placeholderKey,
            model.isRequired,
            selectOptions = options,
            enabledForEditing = true,
            parentGroupIndex = -1
        )
    }
}
