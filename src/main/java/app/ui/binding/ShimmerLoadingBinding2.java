/*
 * Binds an already inflated hierarchy rooted at a ShimmerFrameLayout, holding a content
 * ConstraintLayout, a header, three placeholder views and a title. bind resolves them in that
 * order and returns a holder in which root and shimmerLayout are the same object. The first id not
 * found is reported by name. There is no inflate method, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ShimmerLoadingBinding2 implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View headerView;

    @NonNull
    public final View placeholderOne;

    @NonNull
    public final View placeholderThree;

    @NonNull
    public final View placeholderTwo;

    /**
     * placeholderThree precedes placeholderTwo here. All placeholders are plain View, so passing
     * them in the wrong order would compile and swap the fields silently; the call in bind matches
     * this order.
     */
    private ShimmerLoadingBinding2(@NonNull ShimmerFrameLayout root,
            @NonNull ConstraintLayout contentLayout, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView titleView, @NonNull View headerView, @NonNull View placeholderOne,
            @NonNull View placeholderThree, @NonNull View placeholderTwo) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.titleView = titleView;
        this.headerView = headerView;
        this.placeholderOne = placeholderOne;
        this.placeholderThree = placeholderThree;
        this.placeholderTwo = placeholderTwo;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLoadingBinding2 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // The block ends by break on the first missing view, with id already set to that view's
        // id.
        missingId: {
            id = StringResourceIds.shimmerContent;
            // Unlike holders where contentLayout is the root, here it is a child found by id
            // beneath the shimmer root.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = StringResourceIds.shimmerHeader;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The root is cast rather than searched for, since findChildViewById looks only
            // beneath it. A root that is not a ShimmerFrameLayout throws ClassCastException after
            // the content and header lookups succeed.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

            id = StringResourceIds.shimmerPlaceholderOne;
            View placeholderOne = ViewBindings.findChildViewById(rootView, id);
            if (placeholderOne == null) {
                break missingId;
            }

            id = StringResourceIds.shimmerPlaceholderTwo;
            View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTwo == null) {
                break missingId;
            }

            id = StringResourceIds.shimmerPlaceholderThree;
            View placeholderThree = ViewBindings.findChildViewById(rootView, id);
            if (placeholderThree == null) {
                break missingId;
            }

            id = StringResourceIds.shimmerTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast a second time for the root field, so root and shimmerLayout refer
            // to the same instance.
            return new ShimmerLoadingBinding2((ShimmerFrameLayout) rootView, contentLayout, shimmerLayout, titleView,
                    headerView, placeholderOne, placeholderThree, placeholderTwo);
        }
        // getResourceName resolves the remembered id, for example the second placeholder's when
        // the first exists and it does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
