/*
 * Gives typed access to the text_image layout: a ConstraintLayout root holding three text views,
 * an image and a divider. inflate builds the tree from LayoutIds.text_image and passes the root to
 * bind. bind resolves the five children by id in a fixed order and stores them in one immutable
 * binding, or throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView imageView;

    public final TextView subtitleText;

    public final TextView detailText;

    /**
     * Held as a plain View because bind looks it up without a narrower type, so any view type
     * under text_image_divider is accepted.
     */
    public final View divider;

    private TextImageBinding(
            ConstraintLayout rootView,
            TextView titleText,
            ImageView imageView,
            TextView subtitleText,
            TextView detailText,
            View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater does not attach the root itself. addView on parent runs only for attachToParent
     * true, which needs a non-null parent.
     */
    public static TextImageBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.text_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is title, image, subtitle, detail, divider. With the image and the divider both
     * absent, the message names text_image_image. The cast of the root to ConstraintLayout runs
     * last.
     */
    public static TextImageBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.text_image_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.text_image_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.text_image_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.text_image_detail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ViewIds.text_image_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new TextImageBinding(
                    (ConstraintLayout) rootView, titleText, imageView, subtitleText, detailText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
