/*
 * Wraps the linearText layout, whose LinearLayout root is exposed both through getRoot and as
 * contentLayout, together with a heading text and a message text found by id. The one-argument
 * inflate creates a detached tree, the three-argument form can attach it, and both end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    /**
     * Not a child view: bind sets it to the root itself.
     */
    public final LinearLayout contentLayout;

    public final TextView subtitleText;

    private LinearTextBinding(LinearLayout rootView, TextView titleText, LinearLayout contentLayout,
            TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater) {
        // A null parent paired with false means addView is never reached, and the root takes no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.linearText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearTextBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        LinearLayout contentLayout = (LinearLayout) rootView;
        missingId: {
            // Field names differ from ids: titleText comes from headingText and subtitleText from
            // messageText.
            id = StringResourceIds.headingText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = StringResourceIds.messageText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new LinearTextBinding((LinearLayout) rootView, titleText, contentLayout, subtitleText);
        }
        // A missing headingText is reported before messageText is searched for; the LinearLayout
        // cast above has already succeeded by then.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
