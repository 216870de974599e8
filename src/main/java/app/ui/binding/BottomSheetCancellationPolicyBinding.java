/*
 * Inflates or wraps the cancellation policy sheet and gathers its close button, its list and the
 * two state layouts into one object. bind walks a parallel pair of arrays, ids and views, looking
 * up each id under the root and throwing on the first one not found. It then casts the results by
 * position into the fields and the two nested holders. The holders are plain classes, not
 * bindings, and only group views for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.ui.widget.ShimmerLoadingView;

/**
 * View binding of a trip's cancellation policy sheet: close button, policy list, and the loading
 * and error layouts shown over it.
 */
public final class BottomSheetCancellationPolicyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View iconButton;

    public final RecyclerView recyclerView;

    public final ErrorLayout inErrorLayout;

    public final LoadingLayout inLoadingLayout;

    /** The error layout: its root is the base layout. */
    public static final class ErrorLayout {
        public final View cancellationPolicyErrorBaseLayout;

        ErrorLayout(View cancellationPolicyErrorBaseLayout) {
            this.cancellationPolicyErrorBaseLayout = cancellationPolicyErrorBaseLayout;
        }
    }

    /** The loading layout: its root is the base layout, holding the shimmer. */
    public static final class LoadingLayout {
        public final View cancellationPolicyLoadingBaseLayout;

        /**
         * Searched from the sheet root, not from the loading base layout, so the shimmer is found
         * wherever it sits under the root.
         */
        public final ShimmerLoadingView loadingView;

        LoadingLayout(View cancellationPolicyLoadingBaseLayout, ShimmerLoadingView loadingView) {
            this.cancellationPolicyLoadingBaseLayout = cancellationPolicyLoadingBaseLayout;
            this.loadingView = loadingView;
        }
    }

    private BottomSheetCancellationPolicyBinding(LinearLayout rootView, View iconButton, RecyclerView recyclerView,
            ErrorLayout inErrorLayout, LoadingLayout inLoadingLayout) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.recyclerView = recyclerView;
        this.inErrorLayout = inErrorLayout;
        this.inLoadingLayout = inLoadingLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the call returns the sheet's own root rather than the
     * parent, then adds it by hand; attachToParent true therefore needs a non-null parent.
     */
    public static BottomSheetCancellationPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_cancellation_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetCancellationPolicyBinding bind(View rootView) {
        // Positions matter: the constructor call below reads views[0] to views[4] in this order
        // and casts by index, so reordering ids alone would throw ClassCastException or put a view
        // in the wrong field.
        int[] ids = {R.id.iconButton, R.id.recyclerView, R.id.cancellationPolicyErrorBaseLayout,
                R.id.cancellationPolicyLoadingBaseLayout, R.id.loadingView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first id not found, before any later lookup or cast runs.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new BottomSheetCancellationPolicyBinding((LinearLayout) rootView, views[0], (RecyclerView) views[1],
                new ErrorLayout(views[2]), new LoadingLayout(views[3], (ShimmerLoadingView) views[4]));
    }
}
