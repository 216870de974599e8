/*
 * Binds the hierarchy from LayoutIds.fragment_trip_details, whose ConstraintLayout root holds a
 * title, a NextButton, a close ImageButton, an included section wrapped by ImageTextBinding3 and a
 * FullTripDetailsView. Both inflate methods end in bind, which resolves these in that order and
 * returns a holder of final fields. A missing direct child is reported by resource name in a
 * NullPointerException. contentLayout and root refer to the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.galvito.customer.common.widget.FullTripDetailsView;
import io.galvito.customer.common.widget.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class TripDetailsBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NextButton nextButton;

    @NonNull
    public final FullTripDetailsView tripDetails;

    /**
     * Wraps the included section's views through ImageTextBinding3; the include's root is found
     * here by id.
     */
    @NonNull
    public final ImageTextBinding3 includedBinding;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView titleView;

    private TripDetailsBinding5(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull NextButton nextButton, @NonNull FullTripDetailsView tripDetails,
            @NonNull ImageTextBinding3 includedBinding, @NonNull ImageButton closeButton,
            @NonNull TextView titleView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.nextButton = nextButton;
        this.tripDetails = tripDetails;
        this.includedBinding = includedBinding;
        this.closeButton = closeButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TripDetailsBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root has no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDetailsBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root rather than parent,
        // which keeps bind's search and cast on the right tree.
        View root = inflater.inflate(LayoutIds.fragment_trip_details, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripDetailsBinding5 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each lookup sets id first, so a break leaves id at the view that could not be found.
        missingId: {
            id = StringResourceIds.tripTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Cast after only the title lookup. A root that is not a ConstraintLayout throws
            // ClassCastException before the buttons, include and trip details are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = StringResourceIds.nextButton;
            NextButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = StringResourceIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = StringResourceIds.includedImageText;
            // Only the include's root is checked here; its children are left to
            // ImageTextBinding3.bind.
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Errors from the nested bind propagate as is and happen before the trip details view
            // is looked up.
            ImageTextBinding3 binding_includedBinding = ImageTextBinding3.bind(includedBinding);

            id = StringResourceIds.tripDetails;
            FullTripDetailsView tripDetails = ViewBindings.findChildViewById(rootView, id);
            if (tripDetails == null) {
                break missingId;
            }

            // The holder is built only when every lookup and the nested bind have succeeded.
            return new TripDetailsBinding5((ConstraintLayout) rootView, contentLayout, nextButton, tripDetails,
                    binding_includedBinding, closeButton, titleView);
        }
        // Example: with the title and next button present but the close button absent, id holds
        // the close button's id, and its full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
