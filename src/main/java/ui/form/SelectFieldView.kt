/*
 * A dropdown-style row for one FormField.SelectField: bindField sets hint, error, options and
 * enabled state, then reports each non-null selection through onContentUpdated with the field's
 * parentGroupIndex. When an optionsOpenedListener is supplied, opening the options reports that
 * same parentGroupIndex to it.
 */
package ui.form

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ext.getString
import app.ext.invisible
import app.ext.visible
import app.form.field.FormField
import app.resources.Strings
import app.ui.binding.ExpandableSelectBinding
import app.ui.model.SelectableOption

class SelectFieldView(
    context: Context,
    private val onContentUpdated: (ContentUpdate) -> Unit,
    private val optionsOpenedListener: ((Int) -> Unit)?
) : FrameLayout(context) {

    private val binding = ExpandableSelectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Carries the chosen option and its group index; updateErrorField is true for every selection,
     * since only the listener below builds this.
     */
    data class ContentUpdate(
        val id: Int,
        val updateErrorField: Boolean,
        val selectedOption: SelectableOption?,
        val parentGroupIndex: Int
    )

    fun bindField(uiField: FormField.SelectField) {
        binding.selectView.setHint(uiField.placeholderKey)
        showError(uiField.error)
        setSelectableOptions(uiField.selectOptions)
        isEnabled = uiField.isEnabledForEditing
        // The null check also lets Kotlin smart-cast the constructor property for the invoke
        // below.
        if (optionsOpenedListener != null) {
            binding.selectView.setOnOptionsOpenedListener {
                optionsOpenedListener.invoke(uiField.parentGroupIndex)
            }
        }
        binding.selectView.setOnOptionSelectedListener {
            // A null selection is dropped, so clearing the choice never reaches onContentUpdated.
            it?.let {
                onContentUpdated.invoke(
                    ContentUpdate(uiField.id, true, it, uiField.parentGroupIndex)
                )
            }
        }
    }

    /**
     * Null clears the title text and hides it with invisible(); any non-null error shows the
     * title, but only RequiredError sets its text, so other errors keep whatever text it already
     * held.
     */
    fun showError(error: FormField.FieldError?) {
        if (error == null) {
            binding.titleText.setText(null)
            binding.titleText.invisible()
        } else {
            when (error) {
                FormField.FieldError.RequiredError -> binding.titleText.setText(binding.titleText.getString(Strings.required_field_error))
                else -> Unit
            }
            binding.titleText.visible()
        }
    }

    fun setSelectableOptions(selectOptions: List<SelectableOption>) {
        // Passes a copy, so later changes to the caller's list do not reach the select view.
        binding.selectView.setSelectableOptions(ArrayList(selectOptions))
    }

    /**
     * super.setEnabled is not called, so this only switches selection on the select view,
     * including when bindField assigns isEnabled.
     */
    override fun setEnabled(editable: Boolean) {
        binding.selectView.setEnabledForSelection(editable)
    }
}
