/*
 * Binds a trip details screen: a RecyclerView, start and end times, price, a Group, driver name,
 * rating and avatar, status, date, route, divider, ETA, a trip info view, and footer and action
 * texts. The layout's views are inflated straight into a parent the caller supplies, and that
 * parent becomes the binding's root, so the root is typed as plain View and never cast. bind
 * resolves sixteen children in a fixed order and builds the binding only when each one is present.
 * The first absent child ends the chain with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import io.galvito.customer.common.widget.TripInfoView;

public final class TripDetailsBinding implements ViewBinding {
    /**
     * Either the parent given to inflate or whatever view bind was handed; kept as View because no
     * cast is made.
     */
    private final View rootView;

    public final RecyclerView recyclerView;

    public final TextView startTimeText;

    public final TextView endTimeText;

    public final TextView priceText;

    /**
     * A Group is a ConstraintLayout helper that controls the visibility of the views it
     * references; here it is looked up as a required child like the others.
     */
    public final Group detailsGroup;

    public final TextView driverNameText;

    public final TextView driverRatingText;

    public final ImageView avatarImage;

    public final TextView statusText;

    public final TextView dateText;

    public final TextView routeText;

    /**
     * A plain View looked up under tripDividerView; no widget type is assumed for it.
     */
    public final View dividerView;

    public final TextView etaText;

    public final TripInfoView tripInfo;

    public final TextView footerText;

    public final TextView actionText;

    private TripDetailsBinding(View rootView, RecyclerView recyclerView, TextView startTimeText,
            TextView endTimeText, TextView priceText, Group detailsGroup,
            TextView driverNameText, TextView driverRatingText, ImageView avatarImage,
            TextView statusText, TextView dateText, TextView routeText, View dividerView,
            TextView etaText, TripInfoView tripInfo, TextView footerText, TextView actionText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.priceText = priceText;
        this.detailsGroup = detailsGroup;
        this.driverNameText = driverNameText;
        this.driverRatingText = driverRatingText;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
        this.dateText = dateText;
        this.routeText = routeText;
        this.dividerView = dividerView;
        this.etaText = etaText;
        this.tripInfo = tripInfo;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Requires a non-null parent and always attaches into it; there is no flag to inflate
     * standalone.
     */
    public static TripDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front with the message "parent"; without this check, bind
        // would be called with null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null, and its return
        // value is not used; from here on the new views live inside parent.
        inflater.inflate(LayoutIds.trip_details, parent);
        // parent itself, not an inflated child, is searched and becomes the binding's root.
        return bind(parent);
    }

    public static TripDetailsBinding bind(View rootView) {
        // Set before each lookup so the exception after the block names the lookup that failed.
        int id;
        missingId: {
            id = StringResourceIds.tripRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = StringResourceIds.startTimeText;
                TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
                if (startTimeText != null) {
                    id = StringResourceIds.endTimeText;
                    TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
                    if (endTimeText != null) {
                        id = StringResourceIds.priceText;
                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            // The Group must be found like any other view; a layout without it
                            // fails here even if every other view exists.
                            id = StringResourceIds.detailsGroup;
                            Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
                            if (detailsGroup != null) {
                                id = StringResourceIds.driverNameText;
                                TextView driverNameText = ViewBindings.findChildViewById(rootView, id);
                                if (driverNameText != null) {
                                    id = StringResourceIds.driverRatingText;
                                    TextView driverRatingText = ViewBindings.findChildViewById(rootView, id);
                                    if (driverRatingText != null) {
                                        id = StringResourceIds.avatarImage;
                                        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                        if (avatarImage != null) {
                                            id = StringResourceIds.statusText;
                                            TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                            if (statusText != null) {
                                                id = StringResourceIds.dateText;
                                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                if (dateText != null) {
                                                    id = StringResourceIds.routeText;
                                                    TextView routeText = ViewBindings.findChildViewById(rootView, id);
                                                    if (routeText != null) {
                                                        id = StringResourceIds.tripDividerView;
                                                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                        if (dividerView != null) {
                                                            id = StringResourceIds.etaText;
                                                            TextView etaText = ViewBindings.findChildViewById(rootView, id);
                                                            if (etaText != null) {
                                                                id = StringResourceIds.tripInfo;
                                                                // The generic lookup result is cast to the declared
                                                                // type on assignment, so a view of another class
                                                                // under this ID throws ClassCastException rather
                                                                // than returning null.
                                                                TripInfoView tripInfo = ViewBindings.findChildViewById(rootView, id);
                                                                if (tripInfo != null) {
                                                                    id = StringResourceIds.tripFooterText;
                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        id = StringResourceIds.actionText;
                                                                        TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (actionText != null) {
                                                                            // All sixteen lookups succeeded; rootView is stored
                                                                            // as given, with no cast.
                                                                            return new TripDetailsBinding(rootView, recyclerView, startTimeText, endTimeText, priceText, detailsGroup, driverNameText, driverRatingText, avatarImage, statusText, dateText, routeText, dividerView, etaText, tripInfo, footerText, actionText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if etaText is absent, the chain stops after the divider lookup, id holds
        // etaText, and the message is the prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
