/*
 * Binds a view that is a ShimmerFrameLayout with no required children, so the root and
 * shimmerLayout fields hold the same instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding implements ViewBinding {
    private final ShimmerFrameLayout root;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerLayoutBinding(ShimmerFrameLayout root, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    public static ShimmerLayoutBinding bind(View rootView) {
        // Null is rejected before the cast, and a non-shimmer view throws ClassCastException at
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
        return new ShimmerLayoutBinding((ShimmerFrameLayout) rootView, shimmerLayout);
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return root;
    }
}
