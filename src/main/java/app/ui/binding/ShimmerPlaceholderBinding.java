/*
 * Wraps a root view that is itself a ShimmerFrameLayout, exposing that one object both as
 * getRoot() and as shimmerLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
    private final ShimmerFrameLayout rootLayout;

    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerPlaceholderBinding(ShimmerFrameLayout rootLayout,
            ShimmerFrameLayout shimmerLayout) {
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootLayout;
    }

    public static ShimmerPlaceholderBinding bind(View rootView) {
        // Without this check, a null root would pass the cast below and produce a binding holding
        // null.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }
        // No child lookup is done; a root of another type throws ClassCastException here.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

        return new ShimmerPlaceholderBinding(shimmerLayout, shimmerLayout);
    }
}
