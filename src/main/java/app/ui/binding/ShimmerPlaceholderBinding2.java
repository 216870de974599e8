/*
 * Binds an already inflated hierarchy whose root is a ShimmerFrameLayout holding an avatar, a
 * banner, a label and a divider. bind looks them up in that order and returns a holder in which
 * root and shimmerLayout are the same object, or throws naming the first id it could not find. No
 * inflate method is provided.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ShimmerPlaceholderBinding2 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout root;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final View avatarView;

    @NonNull
    public final View bannerView;

    @NonNull
    public final View dividerView;

    /**
     * avatarView, bannerView and dividerView are all plain View, so their argument order must
     * match the call in bind; a swap would compile.
     */
    private ShimmerPlaceholderBinding2(@NonNull ShimmerFrameLayout root,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView labelView,
            @NonNull View avatarView, @NonNull View bannerView, @NonNull View dividerView) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.labelView = labelView;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id is set before each search, so a break leaves it pointing at the missing view.
        missingId: {
            id = StringResourceIds.shimmerAvatar;
            View avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // Cast here, after only the avatar lookup, so a root of the wrong type throws
            // ClassCastException before the banner, label or divider are checked.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

            id = StringResourceIds.shimmerBanner;
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = StringResourceIds.shimmerLabel;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = StringResourceIds.shimmerDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root is passed twice, as root and as shimmerLayout.
            return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView, shimmerLayout, labelView, avatarView, bannerView, dividerView);
        }
        // Example: with avatar and banner present but the label absent, id holds the label's id,
        // and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
