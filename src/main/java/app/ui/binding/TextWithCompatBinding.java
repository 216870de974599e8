/*
 * Binds the text_with_compat layout: a title TextView and a LinearLayoutCompat container under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds both children by id
 * and returns them in one immutable binding, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextWithCompatBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final LinearLayoutCompat contentLayout;

    private TextWithCompatBinding(
            ConstraintLayout rootView,
            TextView titleText,
            LinearLayoutCompat contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent only gives layout params. Attaching happens only for attachToParent true, which
     * requires a non-null parent.
     */
    public static TextWithCompatBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.text_with_compat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title is checked before the container, so with both missing the message names
     * compat_title_text. The ConstraintLayout cast comes after both lookups.
     */
    public static TextWithCompatBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.compat_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.compat_content_layout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new TextWithCompatBinding((ConstraintLayout) rootView, titleText, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
