/*
 * Typed holder for a trip-details layout: eight text views, a divider, a RecyclerView of stops and
 * a trip-info view, under a ConstraintLayout root. Only bind builds it, and there is no inflate
 * method, so the view must be inflated by the caller first. bind resolves the eleven children in
 * an order unlike the field order and throws at the first missing one. It then casts the root to
 * ConstraintLayout and hands everything to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.TripInfoView;

import app.resources.StringResourceIds;

public final class TripDetailsBinding6 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView destination;

    /**
     * Held as a plain View, so only the generic View API is available on it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView origin;

    @NonNull
    public final TextView price;

    @NonNull
    public final RecyclerView stops;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    @NonNull
    public final TripInfoView info;

    /**
     * Eight parameters share the TextView type, so the compiler cannot catch a transposed
     * argument. bind must pass them in exactly this order.
     */
    private TripDetailsBinding6(@NonNull ConstraintLayout root, @NonNull TextView date,
            @NonNull TextView destination, @NonNull View divider, @NonNull TextView duration,
            @NonNull TextView note, @NonNull TextView origin, @NonNull TextView price,
            @NonNull RecyclerView stops, @NonNull TextView status, @NonNull TextView title,
            @NonNull TripInfoView info) {
        this.root = root;
        this.date = date;
        this.destination = destination;
        this.divider = divider;
        this.duration = duration;
        this.note = note;
        this.origin = origin;
        this.price = price;
        this.stops = stops;
        this.status = status;
        this.title = title;
        this.info = info;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TripDetailsBinding6 bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // title is looked up third but is passed near the end of the constructor call. Lookup
        // order only decides which id the error reports: with title and status both absent, the
        // title id is named.
        missingId: {
            id = StringResourceIds.tripDetailsDate;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsDestination;
            TextView destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsDuration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsNote;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsOrigin;
            TextView origin = ViewBindings.findChildViewById(rootView, id);
            if (origin == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsPrice;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsStops;
            RecyclerView stops = ViewBindings.findChildViewById(rootView, id);
            if (stops == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsStatus;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = StringResourceIds.tripDetailsInfo;
            TripInfoView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // Arguments are reordered here from lookup order to constructor order. For example,
            // divider, found ninth, is passed third, right after destination.
            return new TripDetailsBinding6((ConstraintLayout) rootView, date, destination, divider,
                    duration, note, origin, price, stops, status, title, info);
        }
        // Reached only by break, so id holds the last identifier assigned, the one whose lookup
        // returned null. getResourceName then yields a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
