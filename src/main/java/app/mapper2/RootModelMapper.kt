/*
 * Sends each form field to the select or input mapper from ServiceLocator by its subtype, and does
 * the same when converting UI items back.
 */
package app.mapper2

import app.form.field.FormField
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.ui.form.UiFieldItem
import app.ui.model.UiModel

class RootModelMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any = toDomain(model as FormField)

    /**
     * With no else branch the compiler requires every subtype to be covered, so a new field kind
     * needs a branch here and in toModel.
     */
    fun toDomain(model: FormField): UiFieldItem = when(model) {
        is FormField.SelectField -> ServiceLocator.selectFieldMapper.toDomain(model)
        is FormField.InputField -> ServiceLocator.itemModelMapper.toDomain(model)
    }

    fun toModel(model: UiFieldItem): FormField = when(model) {
        is UiFieldItem.SelectFieldItem -> ServiceLocator.selectFieldMapper.toModel(model)
        is UiFieldItem.InputFieldItem -> ServiceLocator.itemModelMapper.toModel(model)
    }
}
