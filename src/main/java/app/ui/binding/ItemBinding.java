/*
 * Binds the list item layout from LayoutIds.item. bind looks up the start icon, title, end icon
 * and value text below the root and fails on the first missing id. The root view itself doubles as
 * endLayout, so getRoot and endLayout return the same object.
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
import resources.ViewIds;

public final class ItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView iconStart;
    public final TextView titleText;
    public final ImageView iconEnd;
    /**
     * Same object as root; no separate view is looked up for it.
     */
    public final ConstraintLayout endLayout;
    public final TextView valueText;

    private ItemBinding(ConstraintLayout root,
                        ImageView iconStart,
                        TextView titleText,
                        ImageView iconEnd,
                        ConstraintLayout endLayout,
                        TextView valueText) {
        this.root = root;
        this.iconStart = iconStart;
        this.titleText = titleText;
        this.iconEnd = iconEnd;
        this.endLayout = endLayout;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id = ViewIds.itemIconStart;
        ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart != null) {
            id = ViewIds.itemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.itemIconEnd;
                ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
                if (iconEnd != null) {
                    // The cast happens between lookups, so a root that is not a ConstraintLayout
                    // throws ClassCastException before itemValue is checked, even if that child is
                    // missing.
                    ConstraintLayout endLayout = (ConstraintLayout) rootView;
                    id = ViewIds.itemValue;
                    TextView valueText = ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        // endLayout is passed twice, once as the root and once as the public
                        // field.
                        return new ItemBinding(endLayout, iconStart, titleText, iconEnd, endLayout, valueText);
                    }
                }
            }
        }
        // For example, with itemIconEnd missing, id still equals ViewIds.itemIconEnd here and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
