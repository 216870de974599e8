/*
 * Binds the price and payment-method TextViews of the item_booking_text row under a
 * ConstraintLayout root. It looks up the same two ids, price_tv and payment_method_tv, as
 * ItemBookingCardBinding, without that binding's third_text and second_image. inflate defers to
 * bind, which requires both views and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A booking row of the bookings list for aggregator trips: the shared texts and status pill, price and payment method.
 */
public final class ItemBookingTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView paymentMethodTv;

    private ItemBookingTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView priceTv, @NonNull TextView paymentMethodTv) {
        this.rootView = rootView;
        this.priceTv = priceTv;
        this.paymentMethodTv = paymentMethodTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives it rather than parent. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_booking_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingTextBinding bind(@NonNull View rootView) {
        int id;
        // price_tv is checked before payment_method_tv. If both are missing, the message names
        // only price_tv, because the first miss ends the block.
        missingId: {
            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.payment_method_tv;
            TextView paymentMethodTv = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodTv == null) {
                break missingId;
            }

            return new ItemBookingTextBinding((ConstraintLayout) rootView, priceTv, paymentMethodTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
