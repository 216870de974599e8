/*
 * Wraps a single view that must itself be a ShimmerFrameLayout, with no child lookups; bind casts
 * it and stores it both as root and as shimmer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBlockBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout root;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    private ShimmerBlockBinding(@NonNull ShimmerFrameLayout root, @NonNull ShimmerFrameLayout shimmer) {
        this.root = root;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerBlockBinding bind(@NonNull View rootView) {
        // Rejects a null view with a NullPointerException naming the parameter, before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

        return new ShimmerBlockBinding((ShimmerFrameLayout) rootView, shimmer);
    }

}
