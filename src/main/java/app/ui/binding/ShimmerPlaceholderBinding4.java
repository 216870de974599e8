/*
 * Wraps a view that is itself a ShimmerFrameLayout, exposing it as both root and field; only bind
 * is provided, so the view is inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerPlaceholderBinding4 implements ViewBinding {
    private final ShimmerFrameLayout root;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerPlaceholderBinding4(ShimmerFrameLayout root,
            ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    public static ShimmerPlaceholderBinding4 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // No children are looked up; a root of another type fails here with ClassCastException,
        // and a null root fails at the check above.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) view;
        return new ShimmerPlaceholderBinding4((ShimmerFrameLayout) view, shimmerLayout);
    }
}
