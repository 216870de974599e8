/*
 * Exposes the trip_summary layout's three dividers, its route and time texts, its details button
 * and its fare, status and driver texts as typed fields. inflate builds the tree from the layout
 * and passes it to bind. bind looks up each child in a fixed order, throws a NullPointerException
 * naming the first id it cannot find, and finally casts the root to ConstraintLayout. Some field
 * names differ from their ids: timeText comes from summary_time_text, statusText from
 * trip_status_text and driverText from title_text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binder class for trip summary view with dividers, texts, details button, fare and status.
 */
public final class TripSummaryBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * The dividers are typed as plain View, so any view class with the right id satisfies bind;
     * only absence fails.
     */
    public final View headerDivider;
    public final TextView routeText;
    public final TextView timeText;
    public final View middleDivider;
    public final Button detailsButton;
    public final TextView fareText;
    public final TextView statusText;
    public final TextView driverText;
    public final View footerDivider;

    private TripSummaryBinding(ConstraintLayout root,
                               View headerDivider,
                               TextView routeText,
                               TextView timeText,
                               View middleDivider,
                               Button detailsButton,
                               TextView fareText,
                               TextView statusText,
                               TextView driverText,
                               View footerDivider) {
        this.root = root;
        this.headerDivider = headerDivider;
        this.routeText = routeText;
        this.timeText = timeText;
        this.middleDivider = middleDivider;
        this.detailsButton = detailsButton;
        this.fareText = fareText;
        this.statusText = statusText;
        this.driverText = driverText;
        this.footerDivider = footerDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks run from top to bottom, and the first missing id stops binding with its resource
     * name, so footer_divider is verified only after all earlier views are found.
     */
    public static TripSummaryBinding bind(View view) {
        View headerDivider = ViewBindings.findChildViewById(view, R.id.header_divider);
        if (headerDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.header_divider));
        }
        TextView routeText = ViewBindings.findChildViewById(view, R.id.route_text);
        if (routeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.route_text));
        }
        TextView timeText = ViewBindings.findChildViewById(view, R.id.summary_time_text);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.summary_time_text));
        }
        View middleDivider = ViewBindings.findChildViewById(view, R.id.middle_divider);
        if (middleDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.middle_divider));
        }
        Button detailsButton = ViewBindings.findChildViewById(view, R.id.details_button);
        if (detailsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.details_button));
        }
        TextView fareText = ViewBindings.findChildViewById(view, R.id.fare_text);
        if (fareText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fare_text));
        }
        TextView statusText = ViewBindings.findChildViewById(view, R.id.trip_status_text);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.trip_status_text));
        }
        // driverText comes from the title_text id, and the error message reports that same name.
        TextView driverText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (driverText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_text));
        }
        View footerDivider = ViewBindings.findChildViewById(view, R.id.footer_divider);
        if (footerDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.footer_divider));
        }
        // The ConstraintLayout cast happens only after every child lookup has passed, so a wrong
        // root type surfaces as ClassCastException rather than as a missing-view message.
        return new TripSummaryBinding(
                (ConstraintLayout) view,
                headerDivider,
                routeText,
                timeText,
                middleDivider,
                detailsButton,
                fareText,
                statusText,
                driverText,
                footerDivider
        );
    }

    /**
     * Inflates without attaching, so the parent only resolves layout params. When attach is true
     * the view is added before bind, and a null parent then throws NullPointerException.
     */
    public static TripSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.trip_summary, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
