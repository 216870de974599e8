/*
 * Gives typed access to a card layout whose single looked-up child is a trip-info view. bind
 * resolves that child, then uses the card root both as root and as the card field, so both access
 * paths reach the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.OfferedTripInfoViewNewDesign;

import app.resources.StringResourceIds;

public final class OfferedTripCardBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final CardView card;

    @NonNull
    public final OfferedTripInfoViewNewDesign tripInfo;

    private OfferedTripCardBinding(@NonNull CardView root, @NonNull CardView card,
            @NonNull OfferedTripInfoViewNewDesign tripInfo) {
        this.root = root;
        this.card = card;
        this.tripInfo = tripInfo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static OfferedTripCardBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = StringResourceIds.offeredTripInfo;
            OfferedTripInfoViewNewDesign tripInfo = ViewBindings.findChildViewById(rootView, id);
            if (tripInfo == null) {
                break missingId;
            }

            // No lookup is needed for card. A root that is not a CardView fails here with
            // ClassCastException rather than with the missing-view error.
            CardView card = (CardView) rootView;

            return new OfferedTripCardBinding((CardView) rootView, card, tripInfo);
        }
        // Only one id is ever assigned, so a message thrown here always names the trip-info
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
