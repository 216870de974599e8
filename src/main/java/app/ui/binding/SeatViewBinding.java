/*
 * Binding for a layout whose root is itself a SeatView, so rootView and seatView are the same
 * object. bind does no child lookup: it checks that the root is non-null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import app.resources.LayoutIds;
import io.galvito.customer.common.widget.SeatView;

/**
 * View binding whose root view is a {@link SeatView}.
 */
public final class SeatViewBinding implements ViewBinding {
    private final SeatView rootView;

    public final SeatView seatView;

    private SeatViewBinding(SeatView rootView, SeatView seatView) {
        this.rootView = rootView;
        this.seatView = seatView;
    }

    @Override
    public SeatView getRoot() {
        return rootView;
    }

    public static SeatViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand, so bind receives the SeatView rather than the
        // parent.
        View root = inflater.inflate(LayoutIds.seat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeatViewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type throws ClassCastException here.
        SeatView seatView = (SeatView) rootView;
        return new SeatViewBinding(seatView, seatView);
    }
}
