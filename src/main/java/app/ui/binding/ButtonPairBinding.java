/*
 * Holds typed references to the five required child views of the button-pair layout, under a
 * ConstraintLayout root. inflate builds the view tree from LayoutIds.button_pair and hands its top
 * view to bind. bind looks up each child by resource ID in a fixed order and builds the binding
 * only when all five are found; otherwise it throws, naming the first ID that was not found. Once
 * built, an instance never changes and each public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ButtonPairBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button primaryButton;

    public final FrameLayout buttonContainer;

    public final Button secondaryButton;

    public final TextView messageText;

    public final View overlayView;

    private ButtonPairBinding(ConstraintLayout rootView, Button primaryButton,
            FrameLayout buttonContainer, Button secondaryButton, TextView messageText,
            View overlayView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.buttonContainer = buttonContainer;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.overlayView = overlayView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false with parent lets the inflater use parent only for layout parameters, so
        // the returned view is the layout's own top view rather than parent, and that is what bind
        // must receive.
        View root = inflater.inflate(LayoutIds.button_pair, parent, false);
        if (attachToParent) {
            // Attaching is a separate step after inflating, so a true flag with a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonPairBinding bind(View rootView) {
        // Holds the ID of the lookup in progress so the throw after the block can name it; for
        // example, if messageText is absent, id is still buttonPairMessageText when control leaves
        // the block.
        int id;
        missingId: {
            id = StringResourceIds.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = StringResourceIds.buttonContainer;
                FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
                if (buttonContainer != null) {
                    id = StringResourceIds.secondaryButton;
                    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = StringResourceIds.buttonPairMessageText;
                        TextView messageText = ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                            id = StringResourceIds.overlayView;
                            View overlayView = ViewBindings.findChildViewById(rootView, id);
                            if (overlayView != null) {
                                // Reached only when every lookup succeeded; the cast throws
                                // ClassCastException if the given root is not a ConstraintLayout.
                                return new ButtonPairBinding((ConstraintLayout) rootView, primaryButton, buttonContainer, secondaryButton, messageText, overlayView);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls out of the labeled block to here; the message is the fixed prefix
        // followed by the full resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
