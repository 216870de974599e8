/*
 * Checks that every required view of the seat selection layout exists before building a binding
 * over them. Both inflate overloads create the layout unattached and pass its root to bind. bind
 * looks up each id in turn and constructs the binding only when all are found; otherwise it
 * throws, naming the first missing id. The shimmer and loading views are wrapped in their own
 * bindings at that last step, and the private constructor only stores what bind found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.LayoutLoadingBinding;
import app.ui.binding.ShimmerBinding;
import io.galvito.customer.R;
import io.galvito.customer.common.widget.SeatSelectorView;

/**
 * Binds the seat selection screen: the fare class and its amenities, the seat counter or the seat
 * map selector, the total fare, the proceed button and the loading overlays.
 */
public final class ActivitySeatSelectionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView backButton;

    public final TextView fareClassNameTextView;

    public final TextView seeAllButton;

    public final RecyclerView amenitiesRecyclerView;

    public final LinearLayout groupCounterMode;

    public final Button decreaseSeatsCountButton;

    public final TextView seatsCountTextView;

    public final Button increaseSeatsCountButton;

    public final SeatSelectorView viewSeatSelector;

    public final TextView totalFareTextView;

    public final Button proceedButton;

    public final ShimmerBinding shimmeringLayout;

    public final LayoutLoadingBinding genericLoadingIndicator;

    /**
     * Called only from bind, after every lookup succeeded, so none of these fields is ever null.
     */
    private ActivitySeatSelectionBinding(FrameLayout rootView, ImageView backButton,
            TextView fareClassNameTextView, TextView seeAllButton,
            RecyclerView amenitiesRecyclerView, LinearLayout groupCounterMode,
            Button decreaseSeatsCountButton, TextView seatsCountTextView,
            Button increaseSeatsCountButton, SeatSelectorView viewSeatSelector,
            TextView totalFareTextView, Button proceedButton, ShimmerBinding shimmeringLayout,
            LayoutLoadingBinding genericLoadingIndicator) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fareClassNameTextView = fareClassNameTextView;
        this.seeAllButton = seeAllButton;
        this.amenitiesRecyclerView = amenitiesRecyclerView;
        this.groupCounterMode = groupCounterMode;
        this.decreaseSeatsCountButton = decreaseSeatsCountButton;
        this.seatsCountTextView = seatsCountTextView;
        this.increaseSeatsCountButton = increaseSeatsCountButton;
        this.viewSeatSelector = viewSeatSelector;
        this.totalFareTextView = totalFareTextView;
        this.proceedButton = proceedButton;
        this.shimmeringLayout = shimmeringLayout;
        this.genericLoadingIndicator = genericLoadingIndicator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySeatSelectionBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_ attributes produce no
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivitySeatSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent rather than the new view.
        // Inflating unattached and adding by hand keeps root pointing at the inflated layout,
        // while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_seat_selection, parent, false);
        // attachToParent true requires a non-null parent; otherwise parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySeatSelectionBinding bind(View rootView) {
        int id;
        // id is set before each lookup, and the block is left at the first null, so after the
        // block id always holds the missing view's id. If both seeAllButton and proceedButton are
        // missing, only seeAllButton's id is reported.
        missingId: {
            id = R.id.backButton;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself. Its generic result is cast to the declared type, so a view of the wrong type
            // throws ClassCastException instead of being reported as missing.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.fareClassNameTextView;
            TextView fareClassNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fareClassNameTextView == null) {
                break missingId;
            }
            id = R.id.seeAllButton;
            TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
            if (seeAllButton == null) {
                break missingId;
            }
            id = R.id.amenitiesRecyclerView;
            RecyclerView amenitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (amenitiesRecyclerView == null) {
                break missingId;
            }
            id = R.id.groupCounterMode;
            LinearLayout groupCounterMode = ViewBindings.findChildViewById(rootView, id);
            if (groupCounterMode == null) {
                break missingId;
            }
            id = R.id.decreaseSeatsCountButton;
            Button decreaseSeatsCountButton = ViewBindings.findChildViewById(rootView, id);
            if (decreaseSeatsCountButton == null) {
                break missingId;
            }
            id = R.id.seatsCountTextView;
            TextView seatsCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (seatsCountTextView == null) {
                break missingId;
            }
            id = R.id.increaseSeatsCountButton;
            Button increaseSeatsCountButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseSeatsCountButton == null) {
                break missingId;
            }
            id = R.id.viewSeatSelector;
            SeatSelectorView viewSeatSelector = ViewBindings.findChildViewById(rootView, id);
            if (viewSeatSelector == null) {
                break missingId;
            }
            id = R.id.totalFareTextView;
            TextView totalFareTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalFareTextView == null) {
                break missingId;
            }
            id = R.id.proceedButton;
            Button proceedButton = ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }
            id = R.id.shimmeringLayout;
            // Taken as a plain View and wrapped by ShimmerBinding only after every check has
            // passed.
            View shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmeringLayout == null) {
                break missingId;
            }
            id = R.id.genericLoadingIndicator;
            View genericLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (genericLoadingIndicator == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout; otherwise it throws
            // ClassCastException.
            return new ActivitySeatSelectionBinding((FrameLayout) rootView, backButton,
                    fareClassNameTextView, seeAllButton, amenitiesRecyclerView, groupCounterMode,
                    decreaseSeatsCountButton, seatsCountTextView, increaseSeatsCountButton,
                    viewSeatSelector, totalFareTextView, proceedButton,
                    ShimmerBinding.bind(shimmeringLayout),
                    LayoutLoadingBinding.bind(genericLoadingIndicator));
        }
        // getResourceName returns the full package:type/entry form, such as
        // package:id/proceedButton. The failure surfaces as a NullPointerException rather than a
        // null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
