/*
 * Gives the booking landing screen typed access to fourteen views, all of them required. bind
 * resolves each id through the private find helper in constructor-argument order, and the first
 * absent id ends binding with an exception that names it; the root itself must be a FrameLayout.
 * inflate only creates the tree and hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;

import app.R;
import io.galvito.customer.features.booking.landing.explore.ExploreView;

/**
 * View binding for the booking landing screen.
 */
public final class ActivityBookingLandingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView allLinesView;

    public final ShimmerFrameLayout shimmerViewContainer;

    public final ImageView logoImage;

    public final ImageView onspotBookingBtn;

    public final ImageView captainDonationBtn;

    public final TextView timeIntentButton;

    /**
     * This field and the next three are held as plain View, so whatever widget the layout uses
     * there binds without a cast.
     */
    public final View savedHomeView;

    public final View savedWorkView;

    public final View ratingView;

    public final View activeRideView;

    /** The drawer around the landing and its side menu. */
    public final DrawerLayout drawerLayout;

    public final NavigationView navView;

    /** Where the map ends: above the lines or explore. */
    public final Guideline guideline;

    public final ExploreView exploreView;

    /**
     * Argument order must match this parameter list, and several parameters share a type
     * (ImageView three times, View four times), so a swap still compiles but binds the wrong view.
     */
    private ActivityBookingLandingBinding(FrameLayout rootView, RecyclerView allLinesView,
            ShimmerFrameLayout shimmerViewContainer, ImageView logoImage, ImageView onspotBookingBtn,
            ImageView captainDonationBtn, TextView timeIntentButton, View savedHomeView,
            View savedWorkView, View ratingView, View activeRideView, DrawerLayout drawerLayout,
            NavigationView navView, Guideline guideline, ExploreView exploreView) {
        this.rootView = rootView;
        this.allLinesView = allLinesView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.logoImage = logoImage;
        this.onspotBookingBtn = onspotBookingBtn;
        this.captainDonationBtn = captainDonationBtn;
        this.timeIntentButton = timeIntentButton;
        this.savedHomeView = savedHomeView;
        this.savedWorkView = savedWorkView;
        this.ratingView = ratingView;
        this.activeRideView = activeRideView;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.guideline = guideline;
        this.exploreView = exploreView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBookingLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookingLandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root rather than parent;
        // parent still lends layout params, and attaching is done by hand.
        View root = inflater.inflate(R.layout.activity_booking_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBookingLandingBinding bind(View rootView) {
        // Java evaluates the arguments left to right, so the exception reports the first missing
        // id in this list, not the first in the layout. Each find result is cast here to its
        // parameter's type, so an id bound to a different widget class fails with
        // ClassCastException.
        return new ActivityBookingLandingBinding((FrameLayout) rootView,
                find(rootView, R.id.allLinesView),
                find(rootView, R.id.shimmerViewContainer),
                find(rootView, R.id.logoImage),
                find(rootView, R.id.onspotBookingBtn),
                find(rootView, R.id.captainDonationBtn),
                find(rootView, R.id.timeIntentButton),
                find(rootView, R.id.savedHomeView),
                find(rootView, R.id.savedWorkView),
                find(rootView, R.id.ratingView),
                find(rootView, R.id.activeRideView),
                find(rootView, R.id.drawerLayout),
                find(rootView, R.id.navView),
                find(rootView, R.id.guideline),
                find(rootView, R.id.exploreView));
    }

    /**
     * Shared lookup for bind: T is inferred from the caller's target type and erased at runtime,
     * so no type check happens inside; a miss throws NullPointerException with the id's resource
     * name, the same message the other bindings use.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
