/*
 * Binds a ConstraintLayout with a primary and a secondary text view. inflate builds it from
 * LayoutIds.twoText and optionally attaches it, and bind finds both children, throwing with the
 * first missing id.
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
import resources.ViewIds;

public final class TwoTextBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView primaryText;
    public final TextView secondaryText;

    private TwoTextBinding2(ConstraintLayout root,
                              TextView primaryText,
                              TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.twoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * primaryText is checked first, so if both children are missing the message names primaryText.
     * With only secondaryText missing, id has moved on to ViewIds.secondaryText and that name is
     * reported.
     */
    public static TwoTextBinding2 bind(View rootView) {
        int id = ViewIds.primaryText;
        TextView primaryText = ViewBindings.findChildViewById(rootView, id);
        if (primaryText != null) {
            id = ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText != null) {
                return new TwoTextBinding2((ConstraintLayout) rootView, primaryText, secondaryText);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
