/*
 * Binds a row rooted in a ConstraintLayout to its two text views; only bind is provided, so the
 * row must already be inflated when passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class TwoLabelRowBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView firstText;

    public final TextView secondText;

    private TwoLabelRowBinding(ConstraintLayout root, TextView firstText, TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoLabelRowBinding bind(View view) {
        int id;
        // The first text is looked up before the second; id tracks whichever lookup runs last so a
        // failure can name it.
        id = StringResourceIds.first_text;
        TextView firstText = (TextView)ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = StringResourceIds.second_text;
            TextView secondText = (TextView)ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                return new TwoLabelRowBinding((ConstraintLayout) view, firstText, secondText);
            }
        }
        // With first_text found but second_text missing, id equals second_text and the
        // NullPointerException message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
