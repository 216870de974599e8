/*
 * Binds the booking details sheet from a view tree that already exists. There is no inflate, so
 * callers pass the root to bind. bind requires seven views found by id and wraps two of them in a
 * nested CancellationLayoutBinding, then fills six more TextViews that may be absent. The seven
 * required fields are final, while the six others are plain public fields set after construction,
 * so they can be null and can be reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding of the booking details sheet: the trip-state label, the booking's stations and
 * pick-up time, the cancellation-policy row and the cancel action.
 */
public final class LayoutBsBookingDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tripStateTv;

    public final TextView pickUpStationTv;

    public final TextView dropOffStationTv;

    public final TextView pickUpTimeTv;

    public final CancellationLayoutBinding cancellationLayout;

    public final Button cancelBookingBtn;

    /** The trip-time tip, the bus's ETA, the bus-not-seen notice, seats, price and fare breakdown. */
    public TextView coachMarkTv, etaTv, tripDelayedTv, seatsTv, priceTv, fareBreakdownTv;

    /** The cancellation-policy row: its root and the time limit it states. */
    public static final class CancellationLayoutBinding implements ViewBinding {
        private final LinearLayout rootView;

        public final TextView timeLimit;

        /**
         * Package-private, built only by the outer bind, with the view found under
         * cancellationLayout as root and the one found under timeLimit.
         */
        CancellationLayoutBinding(LinearLayout rootView, TextView timeLimit) {
            this.rootView = rootView;
            this.timeLimit = timeLimit;
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private LayoutBsBookingDetailsBinding(LinearLayout rootView, TextView tripStateTv, TextView pickUpStationTv,
            TextView dropOffStationTv, TextView pickUpTimeTv, CancellationLayoutBinding cancellationLayout,
            Button cancelBookingBtn) {
        this.rootView = rootView;
        this.tripStateTv = tripStateTv;
        this.pickUpStationTv = pickUpStationTv;
        this.dropOffStationTv = dropOffStationTv;
        this.pickUpTimeTv = pickUpTimeTv;
        this.cancellationLayout = cancellationLayout;
        this.cancelBookingBtn = cancelBookingBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBsBookingDetailsBinding bind(View rootView) {
        // ids and the casts below share indexes: 0 to 3 are TextViews, 4 is the cancellation row's
        // LinearLayout, 5 its timeLimit TextView and 6 the cancel Button. timeLimit is searched
        // from the sheet's root, not from inside the cancellation row. The first id not found
        // throws before any cast runs.
        int[] ids = {R.id.tripStateTv, R.id.pickUpStationTv, R.id.dropOffStationTv, R.id.pickUpTimeTv,
                R.id.cancellationLayout, R.id.timeLimit, R.id.cancelBookingBtn};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts run only after all seven lookups succeed. A view of the wrong type at an index
        // throws ClassCastException rather than the missing-view exception.
        LayoutBsBookingDetailsBinding binding = new LayoutBsBookingDetailsBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3],
                new CancellationLayoutBinding((LinearLayout) views[4], (TextView) views[5]), (Button) views[6]);
        // These six use findViewById with no check, so each stays null when its id is absent from
        // the tree. They are assigned on the returned binding after the constructor has run.
        binding.coachMarkTv = rootView.findViewById(R.id.coachMarkTv);
        binding.etaTv = rootView.findViewById(R.id.etaTv);
        binding.tripDelayedTv = rootView.findViewById(R.id.tripDelayedTv);
        binding.seatsTv = rootView.findViewById(R.id.seatsTv);
        binding.priceTv = rootView.findViewById(R.id.priceTv);
        binding.fareBreakdownTv = rootView.findViewById(R.id.fareBreakdownTv);
        return binding;
    }
}
