/*
 * Wraps the text_only layout, whose root is itself the TextView, so root and text are the same
 * view and no child lookup is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import io.galvito.customer.R;

/** Holds the text_only layout: a single line of text, such as a list's day header. */
public final class TextOnlyBinding implements ViewBinding {
    private final TextView root;

    public final TextView text;

    private TextOnlyBinding(TextView root) {
        this.root = root;
        this.text = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextOnlyBinding bind(View view) {
        // The check is on the view's own ID. Any view whose ID is not R.id.text, even a TextView,
        // is rejected with an exception naming that ID.
        if (view.getId() != R.id.text) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
        }
        return new TextOnlyBinding((TextView) view);
    }
}
