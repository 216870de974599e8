/*
 * Binds the flipperList layout: an action button, header and footer sections each wrapped in their
 * own binding types, a RecyclerView and a ViewFlipper, all under a ConstraintLayout root. Its
 * single inflate overload creates the view tree and hands the root to bind. bind walks the
 * required ids in order and passes the two section views to FrameTitleBinding.bind and
 * ShimmerDetailBinding.bind as soon as each is found. It throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class FlipperListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button actionButton;

    /**
     * Wraps the view found under the footerSection id; its members come from ShimmerDetailBinding,
     * not from this class.
     */
    public final ShimmerDetailBinding footerBinding;

    public final FrameTitleBinding headerBinding;

    public final RecyclerView recyclerView;

    public final ViewFlipper viewFlipper;

    private FlipperListBinding(ConstraintLayout rootView, Button actionButton,
            FrameTitleBinding headerBinding, ShimmerDetailBinding footerBinding,
            RecyclerView recyclerView, ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FlipperListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // This is the only inflate overload, so callers always supply parent and attachToParent;
        // parent serves for layout params here, and with attachToParent true it must be non-null
        // for addView.
        View root = inflater.inflate(LayoutIds.flipperList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlipperListBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = StringResourceIds.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = StringResourceIds.headerSection;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested bind runs before the footer, list and flipper lookups, so anything it
            // throws surfaces ahead of a missing-id report for those later views.
            FrameTitleBinding headerBinding = FrameTitleBinding.bind(headerView);

            id = StringResourceIds.footerSection;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            ShimmerDetailBinding footerBinding = ShimmerDetailBinding.bind(footerView);

            id = StringResourceIds.itemList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = StringResourceIds.viewFlipper;
            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // Reached only with every view non-null; the root is cast to ConstraintLayout last, so
            // a different root type fails here with ClassCastException.
            return new FlipperListBinding((ConstraintLayout) rootView, actionButton, headerBinding,
                    footerBinding, recyclerView, viewFlipper);
        }
        // id still holds the constant set right before the failed lookup; if headerSection and
        // itemList are both absent, the message names headerSection because it is checked earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
