/*
 * Inflates or wraps the cancel confirmation dialog and exposes its texts, its buttons and two
 * nested bindings. bind looks up eight ids under the root in array order, throws on the first one
 * not found, and then casts each found view by index. The footer and loading views are handed to
 * MessageBinding.bind and LayoutLoadingBinding.bind to build the nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding of the booking's cancel confirmation: the fee title, the reschedule line, the
 * policy footer, the confirm/reschedule/close buttons and the loading overlay.
 */
public final class ConfirmCancelBookingDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleText;

    public final TextView rescheduleTv;

    /**
     * Held as a plain View, so any view type carrying this id is accepted.
     */
    public final View primaryButton;

    public final MessageBinding footerBinding;

    public final Button confirmBtn;

    public final Button confirmFullBtn;

    public final Button rescheduleBtn;

    public final LayoutLoadingBinding loadingLayout;

    private ConfirmCancelBookingDialogBinding(FrameLayout rootView, TextView titleText, TextView rescheduleTv,
            View primaryButton, MessageBinding footerBinding, Button confirmBtn, Button confirmFullBtn,
            Button rescheduleBtn, LayoutLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rescheduleTv = rescheduleTv;
        this.primaryButton = primaryButton;
        this.footerBinding = footerBinding;
        this.confirmBtn = confirmBtn;
        this.confirmFullBtn = confirmFullBtn;
        this.rescheduleBtn = rescheduleBtn;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ConfirmCancelBookingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_cancel_booking_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmCancelBookingDialogBinding bind(View rootView) {
        // The index of each id fixes which field its view lands in: views[3] becomes the footer
        // binding and views[7] the loading binding. Moving an id without changing the constructor
        // call would cast the wrong view.
        int[] ids = {R.id.titleText, R.id.rescheduleTv, R.id.primaryButton, R.id.footerLayout, R.id.confirmBtn,
                R.id.confirmFullBtn, R.id.rescheduleBtn, R.id.loadingLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Thrown before any nested binding is built, so a footer or loading view that is
                // not found never reaches MessageBinding.bind or LayoutLoadingBinding.bind.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ConfirmCancelBookingDialogBinding((FrameLayout) rootView, (TextView) views[0], (TextView) views[1],
                views[2], MessageBinding.bind(views[3]), (Button) views[4], (Button) views[5], (Button) views[6],
                LayoutLoadingBinding.bind(views[7]));
    }
}
