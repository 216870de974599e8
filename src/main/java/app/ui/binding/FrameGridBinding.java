/*
 * Binds an already inflated FrameLayout root to its eleven required child views, found under the
 * ids grid_child_1 through grid_child_11. There is no inflate here, so callers create the view
 * tree themselves and pass its root to bind. The children are held as plain View, and callers that
 * need a narrower type cast them themselves. The result is an immutable set of references stored
 * next to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class FrameGridBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * childView1 to childView11 map one-to-one, by number, to ViewIds.grid_child_1 to
     * grid_child_11 in bind.
     */
    public final View childView1;

    public final View childView2;

    public final View childView3;

    public final View childView4;

    public final View childView5;

    public final View childView6;

    public final View childView7;

    public final View childView8;

    public final View childView9;

    public final View childView10;

    public final View childView11;

    private FrameGridBinding(
            FrameLayout rootView,
            View childView1,
            View childView2,
            View childView3,
            View childView4,
            View childView5,
            View childView6,
            View childView7,
            View childView8,
            View childView9,
            View childView10,
            View childView11) {
        this.rootView = rootView;
        this.childView1 = childView1;
        this.childView2 = childView2;
        this.childView3 = childView3;
        this.childView4 = childView4;
        this.childView5 = childView5;
        this.childView6 = childView6;
        this.childView7 = childView7;
        this.childView8 = childView8;
        this.childView9 = childView9;
        this.childView10 = childView10;
        this.childView11 = childView11;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Searches for each id among the descendants of rootView, in ascending order of the child
     * number. rootView itself must be a FrameLayout; the cast checks this only after all eleven
     * lookups have succeeded.
     */
    public static FrameGridBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Example: if grid_child_4 and grid_child_9 are both absent, children 1 to 3 are found and
        // the check on child 4 breaks with id still holding grid_child_4. The thrown message names
        // that id alone, because child 9 is never looked up.
        missingId: {
            id = ViewIds.grid_child_1;
            View childView1 = ViewBindings.findChildViewById(rootView, id);
            if (childView1 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_2;
            View childView2 = ViewBindings.findChildViewById(rootView, id);
            if (childView2 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_3;
            View childView3 = ViewBindings.findChildViewById(rootView, id);
            if (childView3 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_4;
            View childView4 = ViewBindings.findChildViewById(rootView, id);
            if (childView4 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_5;
            View childView5 = ViewBindings.findChildViewById(rootView, id);
            if (childView5 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_6;
            View childView6 = ViewBindings.findChildViewById(rootView, id);
            if (childView6 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_7;
            View childView7 = ViewBindings.findChildViewById(rootView, id);
            if (childView7 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_8;
            View childView8 = ViewBindings.findChildViewById(rootView, id);
            if (childView8 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_9;
            View childView9 = ViewBindings.findChildViewById(rootView, id);
            if (childView9 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_10;
            View childView10 = ViewBindings.findChildViewById(rootView, id);
            if (childView10 == null) {
                break missingId;
            }

            id = ViewIds.grid_child_11;
            View childView11 = ViewBindings.findChildViewById(rootView, id);
            if (childView11 == null) {
                break missingId;
            }

            return new FrameGridBinding(
                    (FrameLayout) rootView,
                    childView1,
                    childView2,
                    childView3,
                    childView4,
                    childView5,
                    childView6,
                    childView7,
                    childView8,
                    childView9,
                    childView10,
                    childView11);
        }
        // Runs only after a break, so id holds the failing id. getResourceName gives its full
        // package:type/entry name, and an id unknown to these Resources raises
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
