/*
 * Resolves the icon and label of the image_label layout from a root view the caller supplies.
 * There is only bind and no inflate, so the view tree must exist before the call. The root is kept
 * as a plain View, so any view type is accepted and no cast can fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding for the image_label layout (an icon and a label), which its view inflates into
 * itself, so the root is that view.
 */
public final class ImageLabelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView announcementIcon;

    @NonNull
    public final TextView label;

    private ImageLabelBinding(@NonNull View rootView, @NonNull ImageView announcementIcon,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.announcementIcon = announcementIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        int id;
        // announcement_icon is searched first, and id keeps the last id tried. The exception names
        // announcement_icon if the icon is absent, and label if only the label is.
        missingId: {
            id = R.id.announcement_icon;
            ImageView announcementIcon = ViewBindings.findChildViewById(rootView, id);
            if (announcementIcon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ImageLabelBinding(rootView, announcementIcon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
