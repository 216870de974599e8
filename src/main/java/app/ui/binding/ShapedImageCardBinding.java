/*
 * Binds a card layout rooted in a ConstraintLayout to a shapeable cover image and title and
 * subtitle texts. inflate creates the card and passes it to bind, which looks up the three
 * children in order and throws NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ShapedImageCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Typed as ShapeableImageView, so a plain ImageView under cover_image fails the cast in bind.
     */
    public final ShapeableImageView coverImage;

    public final TextView subtitleText;

    public final TextView titleText;

    private ShapedImageCardBinding(ConstraintLayout root, ShapeableImageView coverImage,
            TextView titleText, TextView subtitleText) {
        this.root = root;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ShapedImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout parameters; with attachToParent true it must not be
        // null, since addView is then called on it.
        View view = inflater.inflate(LayoutIds.shaped_image_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ShapedImageCardBinding.bind(view);
    }

    public static ShapedImageCardBinding bind(View view) {
        // Lookups run cover image, title, subtitle; id tracks the current one for the failure
        // message.
        int id;
        id = StringResourceIds.cover_image;
        ShapeableImageView coverImage = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            id = StringResourceIds.card_title_text;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = StringResourceIds.card_subtitle_text;
                TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    // The root is cast only after all three children are found.
                    return new ShapedImageCardBinding((ConstraintLayout) view, coverImage, titleText,
                        subtitleText);
                }
            }
        }
        // With the cover and title found but card_subtitle_text absent, id still equals
        // card_subtitle_text and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
