/*
 * A text input row for one FormField.InputField: bindField applies hint, input type, length
 * filters, error and enabled state, then installs listeners that report edits through
 * onContentUpdated. Typed edits are reported with updateErrorField false, while losing focus with
 * non-empty text reports again with it true. The view holds one TextWatcher at a time, and
 * bindField detaches the old one before writing the bound content.
 */
package ui.form

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ext.getString
import app.form.field.FormField
import app.resources.Strings
import app.ui.binding.ExpandableInputBinding
import app.ui.filter.TextInputFilter
import app.ui.model.ContactType

class ContentInputView(
    context: Context,
    private val onContentUpdated: (ContentUpdate) -> Unit
) : FrameLayout(context) {

    private val binding = ExpandableInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var contentWatcher: TextWatcher? = null

    /**
     * Payload for onContentUpdated: the field id, whether the caller should refresh the field's
     * error, and the current text, which may be null.
     */
    data class ContentUpdate(
        val id: Int,
        val updateErrorField: Boolean,
        val content: String?
    )

    fun bindField(uiField: FormField.InputField) {
        binding.expandableInput.setHint(uiField.placeholderKey)
        // Email maps to the text class with the email variation; every other type gets plain text.
        binding.expandableEditText.inputType = inputTypeFor(uiField.inputType)
        binding.expandableEditText.filters = filtersFor(uiField)
        showError(uiField.error)
        /**
         * No watcher is attached while the bound content is written below, so that write is not
         * reported as an edit.
         */
        contentWatcher?.let { binding.expandableEditText.removeTextChangedListener(it) }
        contentWatcher = null
        setFieldText(uiField.content)
        /**
         * This assignment goes through the setEnabled override below, so it toggles editing on the
         * input wrapper.
         */
        isEnabled = uiField.isEnabledForEditing
        // Each bindField call replaces the previous watcher, so rebinding the same view reports
        // each edit once.
        contentWatcher = object : TextWatcher {
            // Fires for every text change after attachment, with updateErrorField false so typing
            // alone does not ask for an error refresh.
            override fun afterTextChanged(p0: Editable?) {
                onContentUpdated.invoke(
                    ContentUpdate(uiField.id, false, p0?.toString())
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        }.also { binding.expandableEditText.addTextChangedListener(it) }
        // Once the field loses focus with some content, report it so the error state gets refreshed
        binding.expandableEditText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // Null or empty text on blur is not reported, so leaving an untouched field
                // triggers no error refresh; each bindField replaces this focus listener.
                val int = binding.expandableEditText.text
                if (!int.isNullOrEmpty()) {
                    onContentUpdated.invoke(
                        ContentUpdate(uiField.id, true, binding.expandableEditText.text?.toString())
                    )
                }
            }
        }
    }

    /**
     * Public, so a caller can replace the text after binding; unlike inside bindField, the current
     * watcher stays attached then.
     */
    fun setFieldText(text: String?) {
        binding.expandableInput.setText(text)
    }

    private fun inputTypeFor(inputType: ContactType): Int {
        return when (inputType) {
            ContactType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * UNKNOWN and EMAIL only cap length at maxLength, while TEXT adds TextInputFilter as well;
     * with no else branch, these branches cover every ContactType.
     */
    private fun filtersFor(uiField: FormField.InputField): Array<out InputFilter> {
        return when (uiField.inputType) {
            ContactType.UNKNOWN,
            ContactType.EMAIL -> {
                arrayOf(InputFilter.LengthFilter(uiField.maxLength))
            }
            ContactType.TEXT -> {
                arrayOf(InputFilter.LengthFilter(uiField.maxLength), TextInputFilter())
            }
        }
    }

    /**
     * Null clears the error and each FieldError maps to a string resource; for MaxLengthError with
     * maxLength 50, max_length_error is formatted with "50".
     */
    fun showError(error: FormField.FieldError?) {
        with(binding.expandableInput) {
            when (error) {
                null -> setError(null)
                FormField.FieldError.RequiredError -> setError(getString(Strings.required_field_error))
                FormField.FieldError.InvalidEmailError -> setError(getString(Strings.invalid_email_error))
                is FormField.FieldError.MaxLengthError -> {
                    val max = error.maxLength.toString()
                    setError(resources.getString(Strings.max_length_error, max))
                }
                FormField.FieldError.InvalidTextError -> setError(getString(Strings.invalid_text_error))
            }
        }
    }

    /**
     * super.setEnabled is not called, so enabling only switches editing on the input wrapper and
     * leaves the FrameLayout's own enabled flag unchanged.
     */
    override fun setEnabled(editable: Boolean) {
        binding.expandableInput.setEnabledForEditing(editable)
    }
}
