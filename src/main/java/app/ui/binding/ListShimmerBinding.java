/*
 * Gives typed access to a ConstraintLayout-rooted results layout: a RecyclerView, a shimmer
 * placeholder, a status TextView and an included empty-state layout. inflate loads
 * LayoutIds.list_shimmer and passes the root to bind. bind resolves each child by id in a fixed
 * order and hands the included layout to ImageTextBinding3.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for the list shimmer layout.
 */
public final class ListShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView resultsList;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView statusText;

    /**
     * Nested binding over the included empty-state layout; reach its children through it rather
     * than looking them up again.
     */
    public final ImageTextBinding3 emptyStateBinding;

    private ListShimmerBinding(ConstraintLayout rootView, RecyclerView resultsList,
            ShimmerFrameLayout shimmerLayout, TextView statusText,
            ImageTextBinding3 emptyStateBinding) {
        this.rootView = rootView;
        this.resultsList = resultsList;
        this.shimmerLayout = shimmerLayout;
        this.statusText = statusText;
        this.emptyStateBinding = emptyStateBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and then added by hand, so the binding's root is always the inflated
        // layout, not the parent.
        View root = inflater.inflate(LayoutIds.list_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListShimmerBinding bind(View rootView) {
        // On any missing view, id still holds the id just searched, so the exception names that
        // view and no later lookups run.
        int id = StringResourceIds.shimmer_list_results;
        RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
        if (resultsList != null) {
            id = StringResourceIds.shimmer_list_placeholder;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout != null) {
                id = StringResourceIds.shimmer_list_status_text;
                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                if (statusText != null) {
                    id = StringResourceIds.shimmer_list_empty_state;
                    View emptyStateView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyStateView != null) {
                        // The empty state is an included layout, so its own children are bound
                        // through ImageTextBinding3, which throws if any of them is missing.
                        ImageTextBinding3 emptyStateBinding = ImageTextBinding3.bind(emptyStateView);
                        // Casts the root to ConstraintLayout; a layout with a different top
                        // element throws ClassCastException here.
                        return new ListShimmerBinding((ConstraintLayout) rootView, resultsList, shimmerLayout, statusText, emptyStateBinding);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; for
        // example, it reports the placeholder id when the shimmer lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
