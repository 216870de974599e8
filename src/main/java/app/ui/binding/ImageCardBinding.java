/*
 * Inflates or wraps the center_list_item layout, whose root is a ConstraintLayout, and holds its
 * three images and two texts in public final fields. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It returns a complete binding or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Found under id cardTitleText, and subtitleText under cardSubtitleText, so these field names
     * do not match their ids.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ImageCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView primaryImage,
            @NonNull ImageView secondaryImage, @NonNull ImageView thumbnail,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root instead of parent, while parent still
        // supplies layout params; attaching happens afterwards only on request, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.center_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the throw can name the first missing view.
        int id;
        missingId: {
            id = R.id.primaryImage;
            ImageView primaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }

            id = R.id.secondaryImage;
            ImageView secondaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.cardTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new ImageCardBinding((ConstraintLayout) rootView, primaryImage, secondaryImage,
                    thumbnail, titleText, subtitleText);
        }
        // Reached only when a required child view is absent; id holds the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
