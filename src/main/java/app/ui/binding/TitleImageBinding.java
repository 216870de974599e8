/*
 * Binds a small ConstraintLayout row holding a title, a subtitle and an icon. inflate loads
 * LayoutIds.title_image and hands the root to bind. bind looks up item_title, item_subtitle and
 * item_icon in that order and creates the binding only when all three exist.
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

public final class TitleImageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    private TitleImageBinding(ConstraintLayout root, TextView titleText, TextView subtitleText,
            ImageView iconImage) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    /**
     * If item_subtitle is missing, item_title has already been found and id holds item_subtitle,
     * so the NullPointerException names item_subtitle and item_icon is never searched.
     */
    public static TitleImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.item_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = StringResourceIds.item_subtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = StringResourceIds.item_icon;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        // The root is cast to ConstraintLayout last, so a different root type
                        // throws ClassCastException only once all three children are found.
                        return new TitleImageBinding((ConstraintLayout) rootView, titleText, subtitleText, iconImage);
                    }
                }
            }
            break missingId;
        }
        // The message is built from the resource name of the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TitleImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the call return the row itself. The row is added to parent
        // below only on request, and that needs a non-null parent.
        View root = inflater.inflate(LayoutIds.title_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
