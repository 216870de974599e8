/*
 * Wraps a ConstraintLayout view tree that is already inflated and exposes its action button and
 * two text views. It offers only bind, so callers supply the view tree themselves, and bind checks
 * the three children in order and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ButtonTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final TextView primaryText;

    public final TextView secondaryText;

    private ButtonTextBinding(ConstraintLayout rootView, Button actionButton, TextView primaryText,
            TextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ButtonTextBinding bind(View rootView) {
        // Tracks the ID being looked up so the exception can name the missing view, for example
        // secondaryText when the first two are found but the third is not.
        int id;
        missingId: {
            id = StringResourceIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = StringResourceIds.primaryText;
                TextView primaryText = ViewBindings.findChildViewById(rootView, id);
                if (primaryText != null) {
                    id = StringResourceIds.secondaryText;
                    TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryText != null) {
                        // The cast requires the passed root to be a ConstraintLayout; any other
                        // type throws ClassCastException.
                        return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, primaryText, secondaryText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
