/*
 * Binds a card layout from LayoutIds.tripInfoCard whose single required child is a
 * TripInfoViewNewDesign. bind finds it under the CardView root or throws with its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.TripInfoViewNewDesign;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class TripInfoCardBinding2 implements ViewBinding {
    private final CardView root;

    public final TripInfoViewNewDesign tripInfoView;

    private TripInfoCardBinding2(CardView root, TripInfoViewNewDesign tripInfoView) {
        this.root = root;
        this.tripInfoView = tripInfoView;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it after inflating
     * with attachToRoot false.
     */
    public static TripInfoCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tripInfoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup, a failure always names ViewIds.tripInfoView. The root is cast to
     * CardView only when that child exists, so a wrong root type throws ClassCastException
     * instead.
     */
    public static TripInfoCardBinding2 bind(View rootView) {
        int id = ViewIds.tripInfoView;
        TripInfoViewNewDesign tripInfoView = ViewBindings.findChildViewById(rootView, id);
        if (tripInfoView != null) {
            return new TripInfoCardBinding2((CardView) rootView, tripInfoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
