/*
 * Exposes two images, an action button, a title and a subtitle from the image-action layout, whose
 * root is a ConstraintLayout. inflate produces the tree from LayoutIds.image_action and delegates
 * to bind. bind searches for the five children in a fixed order and throws as soon as one is
 * absent, naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ImageActionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final Button actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    private ImageActionBinding(ConstraintLayout rootView, ImageView firstImage,
            ImageView secondImage, Button actionButton, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout parameters, and the returned view is the layout's own
        // root, which is why bind receives root rather than parent.
        View root = inflater.inflate(LayoutIds.image_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageActionBinding bind(View rootView) {
        // Updated before each lookup so the exception reports the ID whose lookup returned null.
        int id;
        missingId: {
            // The two images are found through leadingImage and trailingImage, the same ID
            // constants IconButtonRowBinding uses for its first and third icons.
            id = StringResourceIds.leadingImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = StringResourceIds.trailingImage;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = StringResourceIds.imageActionButton;
                    Button actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = StringResourceIds.imageActionTitleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = StringResourceIds.subtitleText;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // Every required child was found; a root that is not a
                                // ConstraintLayout makes the cast throw ClassCastException.
                                return new ImageActionBinding((ConstraintLayout) rootView, firstImage, secondImage, actionButton, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // For example, with titleText absent, id equals imageActionTitleText and the thrown
        // message is the prefix plus that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
