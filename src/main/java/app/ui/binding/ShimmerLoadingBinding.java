/*
 * Wraps a ShimmerFrameLayout root and looks up no children. bind rejects a null view with a
 * NullPointerException and casts any other view, throwing ClassCastException for other view types.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binder class for shimmer loading layout.
 */
public final class ShimmerLoadingBinding implements ViewBinding {
    private final ShimmerFrameLayout root;

    private ShimmerLoadingBinding(ShimmerFrameLayout root) {
        this.root = root;
    }

    public static ShimmerLoadingBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ShimmerLoadingBinding((ShimmerFrameLayout) view);
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return root;
    }
}
