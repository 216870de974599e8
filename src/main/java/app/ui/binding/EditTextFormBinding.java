/*
 * Holds typed references to the views of the edit_text_form layout, so callers do not need their
 * own id lookups. inflate builds the view tree from LayoutIds.edit_text_form and passes its root
 * to bind. bind resolves seven required children by id in a fixed order and wraps them, with the
 * LinearLayout root, in one immutable instance. Code that already has an inflated root can call
 * bind directly. A missing child stops construction with a NullPointerException naming the absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class EditTextFormBinding implements ViewBinding {
    /**
     * Private and returned through getRoot to meet the ViewBinding contract; it is the view passed
     * to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final ImageView imageView;

    public final LinearLayout formLayout;

    public final EditText inputField;

    public final TextView labelText;

    public final TextView hintText;

    public final TextView errorText;

    private EditTextFormBinding(
            LinearLayout rootView,
            RecyclerView recyclerView,
            ImageView imageView,
            LinearLayout formLayout,
            EditText inputField,
            TextView labelText,
            TextView hintText,
            TextView errorText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent given but attachToRoot false, so the root gets layout params generated
     * by parent without being added to it. It is then added by hand only when attachToParent is
     * true, and in that case a null parent fails at addView with a NullPointerException.
     */
    public static EditTextFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.edit_text_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that contains all seven ids. The cast in the constructor
     * call throws ClassCastException otherwise, but only after every lookup has succeeded.
     */
    public static EditTextFormBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run in declaration order. For example, with both the hint and the error views
        // absent, the break happens at form_hint_text and the message names that id. The views
        // already found before the gap are discarded.
        missingId: {
            id = ViewIds.form_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.form_layout;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = ViewIds.form_input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.form_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.form_hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.form_error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            return new EditTextFormBinding(
                    (LinearLayout) rootView,
                    recyclerView,
                    imageView,
                    formLayout,
                    inputField,
                    labelText,
                    hintText,
                    errorText);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
