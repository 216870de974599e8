/*
 * Binds an already inflated view tree whose ConstraintLayout root contains an icon and three text
 * views, looking each one up by its item id. No inflate method is offered, so the caller supplies
 * the root, and bind throws on the first of itemIcon, itemTitle, itemSubtitle and itemDetail that
 * has no matching child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class ImageTextTripleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    private ImageTextTripleBinding(ConstraintLayout rootView, ImageView iconView,
            TextView titleText, TextView subtitleText, TextView detailText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextTripleBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            // Order matters for error reporting: when several children are missing, only the
            // earliest in this sequence is named.
            id = StringResourceIds.itemIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = StringResourceIds.itemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = StringResourceIds.itemSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = StringResourceIds.itemDetail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // Root must be a ConstraintLayout; this cast can fail only after all four children
            // were found.
            return new ImageTextTripleBinding((ConstraintLayout) rootView, iconView, titleText, subtitleText, detailText);
        }
        // The name is resolved through the root view's own resources; for example, with itemDetail
        // absent, the message carries that id's resource name and the other three were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
