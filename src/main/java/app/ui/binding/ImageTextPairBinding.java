/*
 * Gives typed access to a ConstraintLayout-rooted layout with two image views and two text views.
 * inflate builds LayoutIds.image_text_pair and hands the root to bind, which finds each child by
 * id and fails on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * View binding for a layout with two icons and two labels.
 */
public final class ImageTextPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView leftLabel;

    public final TextView rightLabel;

    private ImageTextPairBinding(ConstraintLayout rootView, ImageView leftIcon, ImageView rightIcon,
            TextView leftLabel, TextView rightLabel) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextPairBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    public static ImageTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding by hand keeps the returned root the inflated layout
        // rather than the parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.image_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextPairBinding bind(View rootView) {
        // Children are checked in a fixed order: left icon, right icon, left label, right label.
        // id tracks the current one, so the error names the first missing view.
        int id = StringResourceIds.pair_left_icon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = StringResourceIds.pair_right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = StringResourceIds.pair_left_label;
                TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
                if (leftLabel != null) {
                    id = StringResourceIds.pair_right_label;
                    TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
                    if (rightLabel != null) {
                        // The root cast requires the layout's top element to be a
                        // ConstraintLayout; any other type throws ClassCastException.
                        return new ImageTextPairBinding((ConstraintLayout) rootView, leftIcon, rightIcon, leftLabel, rightLabel);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
