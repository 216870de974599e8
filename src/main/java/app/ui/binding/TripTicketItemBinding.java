/*
 * Exposes the trip_ticket_item layout's cancel, confirm and action buttons, logo image, title text
 * and TripTicketView as typed fields on a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind checks each child in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.TripTicketView;

import resources.R;

/**
 * Binder class for trip ticket item view.
 */
public final class TripTicketItemBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * The three buttons come from distinct ids, cancel_button, confirm_button and action_button.
     * Being separate views, each can take its own click listener.
     */
    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TripTicketView tripTicket;
    public final Button actionButton;

    private TripTicketItemBinding(LinearLayout root,
                                   Button cancelButton,
                                   Button confirmButton,
                                   ImageView logoImage,
                                   TextView titleText,
                                   TripTicketView tripTicket,
                                   Button actionButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.tripTicket = tripTicket;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The cancel and confirm buttons are looked up first, then the logo, title, ticket and action
     * button. When several ids are missing, the message names only the earliest one in that order.
     */
    public static TripTicketItemBinding bind(View view) {
        Button cancelButton = ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cancel_button));
        }
        Button confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.confirm_button));
        }
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.logo_image));
        }
        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_text));
        }
        // A view of a different type under trip_ticket throws ClassCastException at this
        // assignment instead of reaching the null check.
        TripTicketView tripTicket = ViewBindings.findChildViewById(view, R.id.trip_ticket);
        if (tripTicket == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.trip_ticket));
        }
        Button actionButton = ViewBindings.findChildViewById(view, R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.action_button));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all six children
        // have been found.
        return new TripTicketItemBinding(
                (LinearLayout) view,
                cancelButton,
                confirmButton,
                logoImage,
                titleText,
                tripTicket,
                actionButton
        );
    }

    /**
     * Inflation always passes false for attachToRoot. The attach flag is applied by addView before
     * bind runs, and it needs a non-null parent.
     */
    public static TripTicketItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.trip_ticket_item, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
