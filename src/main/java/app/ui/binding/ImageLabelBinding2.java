/*
 * Binds an existing view tree that holds an icon and a label. There is no inflate method, so the
 * caller supplies the inflated root, and bind checks that both children exist before building the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.StringResourceIds;

public final class ImageLabelBinding2 implements ViewBinding {
    private final View rootView;

    public final ImageView icon;

    public final TextView label;

    private ImageLabelBinding2(View rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageLabelBinding2 bind(View rootView) {
        // id always holds the view being looked up, so on failure the exception names the first
        // missing one; if the icon is missing, the label is never checked.
        int id = StringResourceIds.image_label_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = StringResourceIds.image_label_text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new ImageLabelBinding2(rootView, icon, label);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
