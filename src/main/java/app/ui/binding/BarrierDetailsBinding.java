/*
 * Holds typed references to the views of the LayoutIds.utility_barrier_details hierarchy so
 * callers reach them through fields instead of repeated id lookups. The inflate methods build the
 * hierarchy and hand its root to bind. bind finds each required child by id in a fixed order and
 * then builds the holder; if a child is absent, it throws instead. The root ConstraintLayout is
 * exposed both through getRoot and through contentLayout, which bind takes from the same object.
 * All fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class BarrierDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root; bind assigns it by casting the root view rather than by a child lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View dividerView;

    private BarrierDetailsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull Barrier barrier,
            @NonNull View dividerView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.barrier = barrier;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BarrierDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarrierDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the inflated root; with true it would return parent, and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(LayoutIds.utility_barrier_details, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarrierDetailsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each lookup stores its id before searching, so a break from this block leaves id naming
        // the first view not found, and the code after the block reports it.
        missingId: {
            id = StringResourceIds.detailsBarrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = StringResourceIds.detailsLeftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = StringResourceIds.detailsRightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the root itself is taken by
            // cast. A root that is not a ConstraintLayout throws ClassCastException here, but only
            // after the first three lookups have succeeded.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = StringResourceIds.detailsTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = StringResourceIds.detailsSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = StringResourceIds.detailsPrice;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = StringResourceIds.detailsDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new BarrierDetailsBinding((ConstraintLayout) rootView, contentLayout, leftIcon, rightIcon,
                    titleView, subtitleView, priceView, barrier, dividerView);
        }
        // Reached only through a break. getResourceName turns the id into its full
        // package:type/entry name. If both the barrier and the title are missing, only the barrier
        // is named, because the first miss ends the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
