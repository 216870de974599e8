/*
 * Binds an already inflated row whose ConstraintLayout root holds a text and an icon, found under
 * rowText and rowIcon. The first missing id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class TextImageItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView iconView;

    private TextImageItemBinding(ConstraintLayout rootView, TextView titleText, ImageView iconView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TextImageItemBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            // Text is checked before the icon, so a row lacking both reports rowText.
            id = StringResourceIds.rowText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = StringResourceIds.rowIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            return new TextImageItemBinding((ConstraintLayout) rootView, titleText, iconView);
        }
        // The message is built from the root's own resources, giving the id's full resource name
        // rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
