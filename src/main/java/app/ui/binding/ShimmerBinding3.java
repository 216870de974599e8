/*
 * Wraps a view that is itself a ShimmerFrameLayout. There is no inflate, so the caller supplies
 * the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding3 implements ViewBinding {
    private final ShimmerFrameLayout root;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerBinding3(ShimmerFrameLayout root, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    /**
     * Null is rejected up front, and a non-null view of another type fails the cast with
     * ClassCastException. The same view fills both root and shimmerLayout.
     */
    public static ShimmerBinding3 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ShimmerFrameLayout view = (ShimmerFrameLayout) rootView;
        return new ShimmerBinding3(view, view);
    }
}
