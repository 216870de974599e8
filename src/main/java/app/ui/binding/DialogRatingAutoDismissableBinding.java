/*
 * Wraps the dialog_rating_auto_dismissable layout, whose only required child is a
 * CircularProgressIndicator under a FrameLayout root. inflate delegates to bind, and bind either
 * returns a binding with the indicator set or throws, so a binding never holds a null indicator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.R;

/**
 * View binding for the rating sheet that fills its progress indicator before closing itself.
 */
public final class DialogRatingAutoDismissableBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CircularProgressIndicator progressIndicator;

    private DialogRatingAutoDismissableBinding(FrameLayout rootView, CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogRatingAutoDismissableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the new root rather than parent. Attaching is
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_rating_auto_dismissable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRatingAutoDismissableBinding bind(View rootView) {
        // With a single required view no labeled block is needed. A miss turns the id into its
        // resource name for the message, and a root that is not a FrameLayout fails the cast only
        // after the lookup has succeeded.
        int id = R.id.progressIndicator;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogRatingAutoDismissableBinding((FrameLayout) rootView, progressIndicator);
    }
}
