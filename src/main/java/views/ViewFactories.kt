/*
 * Builds and binds an Android View for each kind of form field or subtitle, handing the caller's
 * callbacks to the view. Input and select fields each map to one view type, while a Subtitle is
 * matched on its subtype to choose among four views.
 */
package views

import android.content.Context
import android.view.View
import app.form.field.FormField
import app.form.field.Subtitle
import ui.form.ContentInputView
import ui.form.CopyToggleView
import ui.form.PassengerAddView
import ui.form.PassengerRemoveView
import ui.form.SelectFieldView
import ui.form.StaticFieldView

fun FormField.InputField.createFormView(context: Context, onContentUpdated: (ContentInputView.ContentUpdate) -> Unit): View {
    return ContentInputView(context, onContentUpdated).apply { bindField(this@createFormView) }
}

fun FormField.SelectField.createListView(context: Context, onContentUpdated: (SelectFieldView.ContentUpdate) -> Unit, onOptionsOpened: ((Int) -> Unit)? = null): View {
    return SelectFieldView(context, onContentUpdated, onOptionsOpened).apply { bindField(this@createListView) }
}

fun Subtitle.createContentView(
    context: Context,
    copyEnabled: Boolean,
    onCopyToggleChanged: (Boolean) -> Unit,
    onRemovePassenger: ((Int) -> Unit)? = null,
    onAddPassenger: (() -> Unit)? = null,
): View {
    // Only PassengerDetails uses copyEnabled. The RemovablePassengerDetails and
    // AddPassengerDetailsButton branches assert their optional callbacks with !!, so a null
    // callback for those subtypes throws NullPointerException.
    return when (this) {
        is Subtitle.ContactDetails -> CopyToggleView(context, onCopyToggleChanged).apply { bind() }
        is Subtitle.PassengerDetails -> StaticFieldView(context).apply { bind(this@createContentView, copyEnabled) }
        is Subtitle.RemovablePassengerDetails -> PassengerRemoveView(context, onRemovePassenger!!).apply { bindPassenger(this@createContentView) }
        is Subtitle.AddPassengerDetailsButton -> PassengerAddView(context, onAddPassenger!!)
    }
}
