/*
 * Binds an already built shimmer-grid view that has a FrameLayout root, giving typed access to a
 * header, the container, a ShimmerFrameLayout and seven placeholder views. bind first finds the
 * header, then casts the root to serve as the container, then looks up the shimmer layout and the
 * seven placeholders in order. All of these are passed to the private constructor. The first id
 * that is not found ends the lookup and is thrown by its resource name in a NullPointerException.
 * The container field and getRoot return the same FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ShimmerGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View headerView;

    /**
     * This is the root itself, stored a second time, because bind fills it by casting the root
     * rather than by looking up a child.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final View placeholderOne;

    @NonNull
    public final View placeholderTwo;

    @NonNull
    public final View placeholderThree;

    @NonNull
    public final View placeholderFour;

    @NonNull
    public final View placeholderFive;

    @NonNull
    public final View placeholderSix;

    @NonNull
    public final View placeholderSeven;

    private ShimmerGridBinding(@NonNull FrameLayout rootView, @NonNull View headerView,
            @NonNull FrameLayout container, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull View placeholderOne, @NonNull View placeholderTwo,
            @NonNull View placeholderThree, @NonNull View placeholderFour,
            @NonNull View placeholderFive, @NonNull View placeholderSix,
            @NonNull View placeholderSeven) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
        this.placeholderOne = placeholderOne;
        this.placeholderTwo = placeholderTwo;
        this.placeholderThree = placeholderThree;
        this.placeholderFour = placeholderFour;
        this.placeholderFive = placeholderFive;
        this.placeholderSix = placeholderSix;
        this.placeholderSeven = placeholderSeven;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerGridBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each failed lookup breaks out here, leaving id on the missing view. For example, if
        // placeholder_four is absent, the header, the shimmer layout and placeholders one to three
        // were found, and placeholder_four is named in the exception.
        missingId: {
            id = R.id.shimmer_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // findChildViewById looks only beneath the root, so the root is taken as the container
            // by a cast. This runs after the header lookup, so a missing header is reported before
            // a root of the wrong type would throw ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The seven placeholders are typed as plain View, so each id only has to exist,
            // whatever view class it uses.
            id = R.id.placeholder_one;
            View placeholderOne = ViewBindings.findChildViewById(rootView, id);
            if (placeholderOne == null) {
                break missingId;
            }

            id = R.id.placeholder_two;
            View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTwo == null) {
                break missingId;
            }

            id = R.id.placeholder_three;
            View placeholderThree = ViewBindings.findChildViewById(rootView, id);
            if (placeholderThree == null) {
                break missingId;
            }

            id = R.id.placeholder_four;
            View placeholderFour = ViewBindings.findChildViewById(rootView, id);
            if (placeholderFour == null) {
                break missingId;
            }

            id = R.id.placeholder_five;
            View placeholderFive = ViewBindings.findChildViewById(rootView, id);
            if (placeholderFive == null) {
                break missingId;
            }

            id = R.id.placeholder_six;
            View placeholderSix = ViewBindings.findChildViewById(rootView, id);
            if (placeholderSix == null) {
                break missingId;
            }

            id = R.id.placeholder_seven;
            View placeholderSeven = ViewBindings.findChildViewById(rootView, id);
            if (placeholderSeven == null) {
                break missingId;
            }

            // The root is cast again here and passed as rootView, and the earlier cast supplies
            // container, so both fields point to one FrameLayout.
            return new ShimmerGridBinding((FrameLayout) rootView, headerView, container,
                    shimmerLayout, placeholderOne, placeholderTwo, placeholderThree, placeholderFour,
                    placeholderFive, placeholderSix, placeholderSeven);
        }
        // The id still holds the last id tried, the one whose lookup returned null, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
