/*
 * Holds the views of the nestedScrollButtons layout: a NestedScrollView root with two buttons, a
 * content frame, a message text and a divider. inflate always inflates detached and then
 * optionally adds the root to parent, after which bind resolves the five children in a fixed
 * order. A missing child raises NullPointerException naming its id, and a wrong root type raises
 * ClassCastException only after every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class NestedScrollButtonsBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final Button firstButton;

    public final Button secondButton;

    /**
     * Exposed as FrameLayout, so the view under contentFrame must be a FrameLayout or a subclass;
     * otherwise the implicit cast in bind throws.
     */
    public final FrameLayout contentFrame;

    public final TextView messageText;

    public final View dividerView;

    private NestedScrollButtonsBinding(NestedScrollView rootView, Button firstButton,
            Button secondButton, FrameLayout contentFrame, TextView messageText, View dividerView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentFrame = contentFrame;
        this.messageText = messageText;
        this.dividerView = dividerView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static NestedScrollButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attachToParent true with a null parent makes
        // the addView below throw.
        View root = inflater.inflate(LayoutIds.nestedScrollButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NestedScrollButtonsBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            // firstButton is checked first, so a layout missing both buttons reports firstButton.
            id = StringResourceIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = StringResourceIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = StringResourceIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = StringResourceIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = StringResourceIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new NestedScrollButtonsBinding((NestedScrollView) rootView, firstButton, secondButton, contentFrame, messageText, dividerView);
        }
        // Example: a tree lacking only dividerView passes four lookups, breaks with id set to
        // StringResourceIds.dividerView, and reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
