/*
 * Binds a layout whose root is a Toolbar to a logo image and a title text, exposing the toolbar as
 * both root and field. Only bind is provided; it looks up the two children and throws
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class ToolbarHeaderBinding implements ViewBinding {
    private final Toolbar root;

    public final ImageView logoImage;

    public final Toolbar toolbar;

    public final TextView titleText;

    private ToolbarHeaderBinding(Toolbar root, ImageView logoImage, TextView titleText,
            Toolbar toolbar) {
        this.root = root;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public Toolbar getRoot() {
        return root;
    }

    public static ToolbarHeaderBinding bind(View view) {
        int id;
        id = StringResourceIds.logo_image;
        ImageView logoImage = (ImageView)ViewBindings.findChildViewById(view, id);
        if (logoImage != null) {
            id = StringResourceIds.toolbar_title_text;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The cast of the root happens only after both children are found, so a
                // non-Toolbar root with both children fails here with ClassCastException.
                Toolbar toolbar = (Toolbar) view;
                return new ToolbarHeaderBinding((Toolbar) view, logoImage, titleText, toolbar);
            }
        }
        // If logo_image is found but toolbar_title_text is not, id still equals toolbar_title_text
        // and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
