/*
 * Binds an already inflated ConstraintLayout root to its single required TravelTripInfoView, with
 * no inflate method of its own. bind casts the root first and reuses it as contentLayout, so
 * rootView and contentLayout refer to the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import io.galvito.customer.common.widget.TravelTripInfoView;

public final class TravelTripBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final TravelTripInfoView tripInfoView;

    private TravelTripBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            TravelTripInfoView tripInfoView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tripInfoView = tripInfoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TravelTripBinding bind(View rootView) {
        // The cast runs before the lookup, so a root of the wrong type fails with
        // ClassCastException even when the trip info view exists.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // findChildViewById searches only the children of rootView and their descendants, so the
        // trip info view must sit below the root and cannot be the root itself.
        int id = ViewIds.trip_info_view;
        TravelTripInfoView tripInfoView = ViewBindings.findChildViewById(rootView, id);
        if (tripInfoView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TravelTripBinding(contentLayout, contentLayout, tripInfoView);
    }
}
