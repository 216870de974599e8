/*
 * Holds four views of the item_booking_card row under a ConstraintLayout root: a third text, the
 * price, the payment method and a second image. inflate builds the row and passes its root to
 * bind, which looks the four up by id in field order and throws on the first miss.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A booking row of the bookings list (fixed and dynamic trips): the shared texts and status pill, price, payment method and its icon.
 */
public final class ItemBookingCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView paymentMethodTv;

    @NonNull
    public final ImageView secondImage;

    private ItemBookingCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView thirdText, @NonNull TextView priceTv, @NonNull TextView paymentMethodTv, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.thirdText = thirdText;
        this.priceTv = priceTv;
        this.paymentMethodTv = paymentMethodTv;
        this.secondImage = secondImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the row itself. addView then attaches it,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_booking_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingCardBinding bind(@NonNull View rootView) {
        int id;
        // The order is third_text, price_tv, payment_method_tv, second_image. A row missing
        // price_tv throws naming price_tv, and payment_method_tv and second_image are never
        // searched.
        missingId: {
            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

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

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all four lookups succeed. A root of the
            // wrong type that also lacks a child therefore reports the missing child, not the
            // cast.
            return new ItemBookingCardBinding((ConstraintLayout) rootView, thirdText, priceTv, paymentMethodTv, secondImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
