/*
 * Holds typed references to the seven child views of the confirmMinoVioItem layout and to its
 * ConstraintLayout root. Callers either let inflate build the tree from
 * LayoutIds.confirmMinoVioItem and pass it on to bind, or call bind directly on a tree they
 * already have. bind looks up each child by id in a fixed order and stops at the first one not
 * found, throwing with that id's resource name. Only when all seven children are found does it
 * call the private constructor, so every public field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.galvito.customer.common.widget.ConfirmMinoVioView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ConfirmMinoVioItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final View backgroundView;

    public final ImageView iconPrimary;

    public final ImageView iconSecondary;

    public final Button actionButton;

    /**
     * Typed as ConfirmMinoVioView, so the view under confirmView must be of that class; any other
     * type fails the implicit cast in bind with ClassCastException rather than the missing-view
     * message.
     */
    public final ConfirmMinoVioView confirmView;

    public final TextView titleText;

    public final TextView subtitleText;

    private ConfirmMinoVioItemBinding(ConstraintLayout rootView, View backgroundView,
            ImageView iconPrimary, ImageView iconSecondary, Button actionButton,
            ConfirmMinoVioView confirmView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.actionButton = actionButton;
        this.confirmView = confirmView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConfirmMinoVioItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater derive the root's layout params from it, while
        // attachToRoot false keeps the root detached; it is attached below only on request, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.confirmMinoVioItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmMinoVioItemBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = StringResourceIds.iconPrimary;
            ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
            if (iconPrimary == null) {
                break missingId;
            }

            id = StringResourceIds.iconSecondary;
            ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
            if (iconSecondary == null) {
                break missingId;
            }

            id = StringResourceIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = StringResourceIds.confirmView;
            ConfirmMinoVioView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = StringResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = StringResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast assumes the bound root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all seven lookups succeeded.
            return new ConfirmMinoVioItemBinding((ConstraintLayout) rootView, backgroundView,
                    iconPrimary, iconSecondary, actionButton, confirmView, titleText, subtitleText);
        }
        // Reached only by a break, when id still names the lookup that returned null; for example,
        // if iconSecondary is absent, the message ends with the resource name of
        // StringResourceIds.iconSecondary in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
