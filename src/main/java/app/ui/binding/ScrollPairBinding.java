/*
 * Binds a horizontally scrolling layout whose root is a HorizontalScrollView holding two included
 * items, each wrapped in a ShimmerCardBinding2. bind finds both included views, binds each one
 * through ShimmerCardBinding2.bind, and throws naming the first absent ID. Only bind is offered,
 * so the caller provides the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ScrollPairBinding implements ViewBinding {
    private final HorizontalScrollView rootView;

    public final ShimmerCardBinding2 firstItem;

    public final ShimmerCardBinding2 secondItem;

    /**
     * The same object as the root, exposed again under its own name.
     */
    public final HorizontalScrollView scrollView;

    private ScrollPairBinding(HorizontalScrollView rootView, ShimmerCardBinding2 firstItem,
            ShimmerCardBinding2 secondItem, HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.scrollView = scrollView;
    }

    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    public static ScrollPairBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.firstItem;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem != null) {
                // Bound at once, before secondItem is looked up, so a failure inside this call
                // surfaces first.
                ShimmerCardBinding2 firstItemBinding = ShimmerCardBinding2.bind(firstItem);
                id = StringResourceIds.secondItem;
                View secondItem = ViewBindings.findChildViewById(rootView, id);
                if (secondItem != null) {
                    ShimmerCardBinding2 secondItemBinding = ShimmerCardBinding2.bind(secondItem);
                    // The scroll view is not looked up by ID; the root itself is cast and used as
                    // both root and scrollView, and a root of any other type throws
                    // ClassCastException.
                    HorizontalScrollView scrollView = (HorizontalScrollView) rootView;
                    return new ScrollPairBinding(scrollView, firstItemBinding, secondItemBinding, scrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
