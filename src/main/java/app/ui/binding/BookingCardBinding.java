/*
 * Wraps the booking_card layout so callers reach its six child views through typed final fields
 * instead of repeated lookups. inflate builds the view tree from the layout and hands it to bind.
 * bind finds each child under the root, throws a NullPointerException naming the first id it
 * cannot find, and casts the root to ConstraintLayout. Once built, the binding holds fixed
 * references and never looks views up again, so later changes to the tree are not reflected in its
 * fields.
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

import resources.R;

/**
 * Binder class for booking card view with icon, texts, action button, and price.
 */
public final class BookingCardBinding implements ViewBinding {
    /**
     * Root of the card, returned by getRoot so a caller can add it to a container or set it as
     * content.
     */
    private final ConstraintLayout root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final ImageView badgeImage;
    public final TextView priceText;

    private BookingCardBinding(ConstraintLayout root,
                        ImageView iconImage,
                        TextView titleText,
                        TextView subtitleText,
                        Button actionButton,
                        ImageView badgeImage,
                        TextView priceText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child in a fixed order and stops at the first missing id, so the message names
     * only that one view even if several are absent. The root must be a ConstraintLayout, or the
     * cast at the end throws ClassCastException after all lookups have passed.
     */
    public static BookingCardBinding bind(View view) {
        // findChildViewById searches below the root, not the root itself. If the view found has
        // another type, the implicit cast on assignment throws ClassCastException rather than
        // failing the null check.
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.icon_image);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_image));
        }
        TextView titleText = ViewBindings.findChildViewById(view, R.id.card_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_title_text));
        }
        TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitle_text));
        }
        Button actionButton = ViewBindings.findChildViewById(view, R.id.card_action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_action_button));
        }
        ImageView badgeImage = ViewBindings.findChildViewById(view, R.id.badge_image);
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.badge_image));
        }
        TextView priceText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_text));
        }
        return new BookingCardBinding(
                (ConstraintLayout) view,
                iconImage,
                titleText,
                subtitleText,
                actionButton,
                badgeImage,
                priceText
        );
    }

    /**
     * Inflates with attachToRoot false, so the parent is used only to resolve the root's layout
     * params, then adds the view itself when attach is true. With attach true the parent must be
     * non-null, or addView throws NullPointerException.
     */
    public static BookingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.booking_card, parent, false);
        // The view is added before bind runs, so if a required child is missing the view is
        // already in the parent when the exception is thrown.
        if (attach) parent.addView(view);
        return bind(view);
    }
}
