/*
 * Wraps a view that is itself a ShimmerFrameLayout. bind needs no child lookups, so root and
 * shimmerLayout refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameBinding implements ViewBinding {
    private final ShimmerFrameLayout root;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerFrameBinding(ShimmerFrameLayout root, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    public static ShimmerFrameBinding bind(View rootView) {
        // A null view is rejected with a NullPointerException naming the parameter, and a view of
        // any other type fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
        return new ShimmerFrameBinding((ShimmerFrameLayout) rootView, shimmerLayout);
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return root;
    }
}
