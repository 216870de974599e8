/*
 * Binds the booking details layout in two tiers: the two included layouts are required and each is
 * wrapped in its own binding, while the two buttons are optional and are looked up after
 * construction. bind is the only caller of the constructor; inflate only produces the root that
 * bind receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding for the booking details screen.
 */
public final class ActivityBookingDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LayoutBsBookingDetailsBinding layoutBsBookingDetails;

    public final LayoutLoadingBinding loadingLayout;

    /** Switches the map between the whole route and the trip's stations; shares the trip. */
    public android.widget.Button toggleMapViewBtn, shareTripBtn;

    private ActivityBookingDetailsBinding(FrameLayout rootView, LayoutBsBookingDetailsBinding layoutBsBookingDetails,
            LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.layoutBsBookingDetails = layoutBsBookingDetails;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBookingDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root itself; attaching to
        // parent, when asked for, happens by hand.
        View root = inflater.inflate(R.layout.activity_booking_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBookingDetailsBinding bind(View rootView) {
        int id = R.id.layoutBsBookingDetails;
        View layoutBsBookingDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutBsBookingDetails == null) {
            // The first missing required view stops binding, and the message carries its resource
            // name from getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingLayout;
        View loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        ActivityBookingDetailsBinding binding = new ActivityBookingDetailsBinding((FrameLayout) rootView,
                LayoutBsBookingDetailsBinding.bind(layoutBsBookingDetails), LayoutLoadingBinding.bind(loadingLayout));
        // Unlike the required lookups, plain findViewById searches from the root and returns null
        // instead of throwing when the id is absent.
        binding.toggleMapViewBtn = rootView.findViewById(R.id.toggleMapViewBtn);
        binding.shareTripBtn = rootView.findViewById(R.id.shareTripBtn);
        return binding;
    }
}
