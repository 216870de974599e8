/*
 * Binds a trip details panel rooted in a CardView, exposing its divider, origin and destination
 * texts, start and end icons, date, time and seat texts, inner ConstraintLayout and price text.
 * bind casts the root to CardView first, then resolves each child in a fixed order, throwing a
 * NullPointerException with the resource name of the first id it cannot find. There is no inflate
 * method, so the caller supplies a view that is already inflated. The root is stored twice, as
 * root and as cardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binder class for trip details panel showing route, time, seat info, and price.
 */
public final class TripDetailsBinding3 implements ViewBinding {
    /**
     * The same instance as cardView; getRoot returns it to meet the ViewBinding contract.
     */
    private final CardView root;
    /**
     * Public alias for the root, set from the same cast view in bind, so changes made through
     * either field affect one CardView.
     */
    public final CardView cardView;
    public final View dividerView;
    public final TextView originText;
    public final TextView destinationText;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView seatText;
    public final ConstraintLayout detailsLayout;
    public final TextView priceText;

    private TripDetailsBinding3(CardView root,
                                 CardView cardView,
                                 View dividerView,
                                 TextView originText,
                                 TextView destinationText,
                                 ImageView startIcon,
                                 ImageView endIcon,
                                 TextView dateText,
                                 TextView timeText,
                                 TextView seatText,
                                 ConstraintLayout detailsLayout,
                                 TextView priceText) {
        this.root = root;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.originText = originText;
        this.destinationText = destinationText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.dateText = dateText;
        this.timeText = timeText;
        this.seatText = seatText;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * The root cast comes first, so a view that is not a CardView fails with ClassCastException
     * before any child is checked. Each child lookup then searches below the root and throws on
     * the first absent id.
     */
    public static TripDetailsBinding3 bind(View view) {
        CardView cardView = (CardView) view;
        // dividerView is typed as plain View, so any view class with this id passes; only its
        // absence is an error.
        View dividerView = ViewBindings.findChildViewById(view, R.id.divider_view);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.divider_view));
        }
        TextView originText = ViewBindings.findChildViewById(view, R.id.origin_text);
        if (originText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.origin_text));
        }
        TextView destinationText = ViewBindings.findChildViewById(view, R.id.destination_text);
        if (destinationText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.destination_text));
        }
        ImageView startIcon = ViewBindings.findChildViewById(view, R.id.start_icon);
        if (startIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.start_icon));
        }
        ImageView endIcon = ViewBindings.findChildViewById(view, R.id.end_icon);
        if (endIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.end_icon));
        }
        TextView dateText = ViewBindings.findChildViewById(view, R.id.date_text);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.date_text));
        }
        TextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.time_text));
        }
        TextView seatText = ViewBindings.findChildViewById(view, R.id.seat_text);
        if (seatText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.seat_text));
        }
        // detailsLayout is a nested ConstraintLayout found among the card's descendants, and it is
        // required just like the leaf views.
        ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, R.id.details_layout);
        if (detailsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.details_layout));
        }
        TextView priceText = ViewBindings.findChildViewById(view, R.id.price_text);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.price_text));
        }
        // cardView is passed as both root and cardView, so the two fields always hold the same
        // object.
        return new TripDetailsBinding3(
                cardView,
                cardView,
                dividerView,
                originText,
                destinationText,
                startIcon,
                endIcon,
                dateText,
                timeText,
                seatText,
                detailsLayout,
                priceText
        );
    }
}
