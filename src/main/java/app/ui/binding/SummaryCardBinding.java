/*
 * Binds a summary card rooted in a ConstraintLayout to a label text and a value text, and also
 * exposes the root itself as contentLayout. Either inflate overload ends in bind, which looks up
 * the label, casts the root, then looks up the value, throwing NullPointerException naming the
 * first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class SummaryCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Holds the same object as root, filled from one cast in bind.
     */
    public final ConstraintLayout contentLayout;

    public final TextView valueText;

    public final TextView labelText;

    private SummaryCardBinding(ConstraintLayout root, TextView labelText,
            ConstraintLayout contentLayout, TextView valueText) {
        this.root = root;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the card is detached and gets no parent layout parameters.
     */
    public static SummaryCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SummaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.summary_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SummaryCardBinding.bind(view);
    }

    public static SummaryCardBinding bind(View view) {
        int id;
        id = StringResourceIds.label_text;
        TextView labelText = (TextView)ViewBindings.findChildViewById(view, id);
        if (labelText != null) {
            // Unlike the other bindings, the root is cast between the lookups, so a root of the
            // wrong type fails with ClassCastException even when value_text is missing.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = StringResourceIds.value_text;
            TextView valueText = (TextView)ViewBindings.findChildViewById(view, id);
            if (valueText != null) {
                // The single cast root is passed twice, once as root and once as contentLayout.
                return new SummaryCardBinding(contentLayout, labelText, contentLayout, valueText);
            }
        }
        // Reached only on a missing child; if label_text exists but value_text does not, id equals
        // value_text and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
