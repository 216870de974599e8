/*
 * Binds a CardView root that holds one FixedTripInfoWithDateViewNewDesign child, found by
 * trip_design, and stores the root as both root and cardView.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.FixedTripInfoWithDateViewNewDesign;

import resources.R;

/**
 * Binder class for trip info card view.
 */
public final class TripInfoCardBinding implements ViewBinding {
    private final CardView root;
    public final FixedTripInfoWithDateViewNewDesign tripDesign;
    public final CardView cardView;

    private TripInfoCardBinding(CardView root,
                            FixedTripInfoWithDateViewNewDesign tripDesign,
                            CardView cardView) {
        this.root = root;
        this.tripDesign = tripDesign;
        this.cardView = cardView;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * The child check runs before the root cast, so a missing trip_design is reported by
     * NullPointerException even when the root is not a CardView. Otherwise a root that is not a
     * CardView throws ClassCastException at construction.
     */
    public static TripInfoCardBinding bind(View view) {
        FixedTripInfoWithDateViewNewDesign tripDesign = ViewBindings.findChildViewById(view, R.id.trip_design);
        if (tripDesign == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.trip_design));
        }
        return new TripInfoCardBinding((CardView) view, tripDesign, (CardView) view);
    }
}
