/*
 * Binds the seat selector layout to its two TextViews, which are checked in a fixed order before a
 * binding is built. Both inflate overloads end in bind, and bind can also wrap a root that was
 * inflated elsewhere, as long as both ids are under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.R;

/**
 * Binds the seat selector: the no-selection label and the summary of the selected seats.
 */
public final class SeatSelectorViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvSeatSelectionLabel;

    public final TextView tvSelectedSeatsSummary;

    private SeatSelectorViewBinding(LinearLayout rootView, TextView tvSeatSelectionLabel,
            TextView tvSelectedSeatsSummary) {
        this.rootView = rootView;
        this.tvSeatSelectionLabel = tvSeatSelectionLabel;
        this.tvSelectedSeatsSummary = tvSelectedSeatsSummary;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SeatSelectorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeatSelectorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.seat_selector_view, parent, false);
        // parent is dereferenced here, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeatSelectorViewBinding bind(View rootView) {
        int id;
        // If the label is missing, the summary is never looked up, and the error names the label's
        // id.
        missingId: {
            id = R.id.tvSeatSelectionLabel;
            TextView tvSeatSelectionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatSelectionLabel == null) {
                break missingId;
            }
            id = R.id.tvSelectedSeatsSummary;
            TextView tvSelectedSeatsSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedSeatsSummary == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's top view must be one.
            return new SeatSelectorViewBinding((LinearLayout) rootView, tvSeatSelectionLabel,
                    tvSelectedSeatsSummary);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
