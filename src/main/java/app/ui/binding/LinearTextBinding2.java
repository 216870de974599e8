/*
 * Binds a LinearLayout-rooted layout holding a title and a subtitle text view. inflate builds it
 * from LayoutIds.linearText, and bind finds both children, failing with the first missing id.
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
import resources.ViewIds;

public final class LinearTextBinding2 implements ViewBinding {
    private final LinearLayout root;

    public final TextView titleText;
    public final TextView subtitleText;

    private LinearTextBinding2(LinearLayout root,
                               TextView titleText,
                               TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates against parent without attaching, then adds the root only when attachToParent is
     * true; a null parent works only with false.
     */
    public static LinearTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.linearText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title is looked up first, so when both children are missing the message names
     * linearTitle. The root is cast to LinearLayout only after both are found.
     */
    public static LinearTextBinding2 bind(View rootView) {
        int id = ViewIds.linearTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.linearSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                return new LinearTextBinding2((LinearLayout) rootView, titleText, subtitleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
