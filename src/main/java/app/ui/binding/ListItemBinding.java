/*
 * Binds a list row rooted in a ConstraintLayout to its title text, icon image and divider. inflate
 * creates the row from the list item layout and passes it to bind, which looks up the three
 * children in order and throws NullPointerException naming the first one that is missing.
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

public final class ListItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final View divider;

    public final TextView titleText;

    public final ImageView iconImage;

    private ListItemBinding(ConstraintLayout root, TextView titleText, ImageView iconImage,
            View divider) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToParent true the parent must not
        // be null or addView fails.
        View view = inflater.inflate(LayoutIds.list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListItemBinding.bind(view);
    }

    public static ListItemBinding bind(View view) {
        int id;
        // titleText is bound to the message_text id, the same id ProfileScreenBinding binds as
        // emptyText.
        id = StringResourceIds.message_text;
        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = StringResourceIds.icon_image;
            ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = StringResourceIds.divider;
                // The divider is kept as a plain View with no cast, so any view type with this id
                // is accepted.
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    return new ListItemBinding((ConstraintLayout) view, titleText, iconImage, divider);
                }
            }
        }
        // id still holds the failed lookup; if message_text and icon_image exist but divider does
        // not, the message names divider.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
