/*
 * Binds a CardView-rooted layout, holding a shimmer container, a content area, texts, images,
 * dividers and a placeholder, to typed fields. Only bind is provided, so a caller inflates the
 * layout elsewhere and passes the resulting root. bind looks up each child by ID in order and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import resources.R;

public final class ShimmerCardBinding2 implements ViewBinding {
    /**
     * The root card itself, not a child: bind assigns rootView to this field as well as to the
     * private root returned by getRoot.
     */
    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    /**
     * A ShimmerFrameLayout from the Shimmer library, which draws a moving highlight over its own
     * children while its shimmer is running.
     */
    public final ShimmerFrameLayout shimmerLayout;

    public final ImageView avatar;

    public final ImageView image;

    public final ImageView image1;

    public final View placeholder;

    public final View divider;

    public final View divider1;

    public final TextView subtitleText;

    public final TextView titleText;

    private final CardView root;

    /**
     * The parameters follow the order of the lookups in bind rather than the field declaration
     * order; root and cardView receive the same object.
     */
    private ShimmerCardBinding2(CardView root, TextView titleText, TextView subtitleText, ImageView image, View divider, View divider1, ImageView image1, CardView cardView, ConstraintLayout contentLayout, ShimmerFrameLayout shimmerLayout, View placeholder, ImageView avatar) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.image = image;
        this.divider = divider;
        this.divider1 = divider1;
        this.image1 = image1;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.placeholder = placeholder;
        this.avatar = avatar;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * Expects rootView to be a CardView; the first cast happens only after six lookups, so a wrong
     * root type that also lacks shimmerTitleText still reports the absent ID rather than a
     * ClassCastException.
     */
    @NonNull
    public static ShimmerCardBinding2 bind(@NonNull View rootView) {
        // A missing child view breaks out to the exception below.
        int id;
        // id is reassigned before every lookup, so a break leaves it holding the ID that was not
        // found, and no later lookup runs.
        missingId: {
            id = R.id.shimmerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.shimmerSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.shimmerImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            // No lookup is needed because the card is the root itself; a root that is not a
            // CardView throws ClassCastException here.
            CardView cardView = (CardView) rootView;

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, giving the same object as cardView.
            return new ShimmerCardBinding2((CardView) rootView, titleText, subtitleText, image, divider, divider1, image1, cardView, contentLayout, shimmerLayout, placeholder, avatar);
        }
        // Reached only through a break; getResourceName converts the numeric ID into its readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
