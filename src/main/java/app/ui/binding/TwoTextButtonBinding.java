/*
 * Holds the twoTextButton layout: a title, a subtitle and a button under a ConstraintLayout root,
 * found under cardTitle, cardSubtitle and cardButton. Both inflate overloads inflate detached and
 * end in bind. bind throws for the first missing id and casts the root only after all three
 * children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class TwoTextButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Button actionButton;

    private TwoTextButtonBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
            Button actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TwoTextButtonBinding inflate(LayoutInflater inflater) {
        // A null parent with false means addView is never reached, and the root takes no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static TwoTextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false keeps attaching under this method's control; the
        // root is added only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.twoTextButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoTextButtonBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.cardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = StringResourceIds.cardSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = StringResourceIds.cardButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new TwoTextButtonBinding((ConstraintLayout) rootView, titleText, subtitleText, actionButton);
        }
        // For example, if cardButton is absent, titleText and subtitleText were found and the
        // message names cardButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
