/*
 * Binds the message layout, whose root must be a ConstraintLayout holding a message_text TextView,
 * and exposes that text view. inflate builds the layout from LayoutIds.message, adds it to a
 * parent if asked, and delegates to bind.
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

public final class MessageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView messageText;

    private MessageBinding(ConstraintLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    /**
     * Only one child is required. If message_text is missing, the NullPointerException carries its
     * resource name, and a root that is not a ConstraintLayout fails the cast with
     * ClassCastException.
     */
    public static MessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                return new MessageBinding((ConstraintLayout) rootView, messageText);
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * There is no single-argument overload, so callers that want no parent pass null and false.
     */
    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
