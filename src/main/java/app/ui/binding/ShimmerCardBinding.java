/*
 * Binds an already built shimmer-card view and gives typed access to a CardView, two views typed
 * as plain View, an inner ConstraintLayout, a ShimmerFrameLayout and a placeholder text, all under
 * a ConstraintLayout root. bind looks up six ids in a fixed order and passes them with the cast
 * root to the private constructor. The first missing id stops the lookup, and its resource name is
 * thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.R;

public final class ShimmerCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView placeholderText;

    private ShimmerCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull View dividerOne, @NonNull View dividerTwo,
            @NonNull ConstraintLayout contentLayout, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView placeholderText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.placeholderText = placeholderText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout that contains all six ids. A missing id throws
     * NullPointerException, and a root of the wrong type makes the final cast throw
     * ClassCastException.
     */
    @NonNull
    public static ShimmerCardBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A null lookup breaks to the code after this block, with id naming the view that was not
        // found. For example, if shimmer_card_layout is missing, the search has already found the
        // card and the three views before it.
        missingId: {
            id = R.id.shimmer_card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // These three lookups use the ids card_label, card_caption and card_action. dividerOne
            // and dividerTwo are typed only as View, so any view class under those ids is
            // accepted, while the view under card_action must be a ConstraintLayout.
            id = R.id.card_label;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.card_caption;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.card_action;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The ShimmerFrameLayout comes from the shimmer library, and the view under this id
            // must be of that type.
            id = R.id.shimmer_card_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.shimmer_card_text;
            TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
            if (placeholderText == null) {
                break missingId;
            }

            return new ShimmerCardBinding((ConstraintLayout) rootView, cardView, dividerOne,
                    dividerTwo, contentLayout, shimmerLayout, placeholderText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
