/*
 * Gives typed access to the two required views of the expandable_select layout: a title TextView
 * and an ExpandableSelectView. inflate builds the tree from LayoutIds.expandable_select and passes
 * its root to bind. bind looks up both children by id and packs them, with the LinearLayout root,
 * into one immutable binding, or throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import io.galvito.customer.common.widget.inputviews.ExpandableSelectView;

public final class ExpandableSelectBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    public final ExpandableSelectView selectView;

    private ExpandableSelectBinding(
            LinearLayout rootView,
            TextView titleText,
            ExpandableSelectView selectView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.selectView = selectView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout params to the inflater. The root is added to parent only when
     * attachToParent is true, and that case needs a non-null parent.
     */
    public static ExpandableSelectBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.expandable_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title is checked before the select view, so if both are missing the message names
     * select_title_text. The root must be a LinearLayout, or the cast at construction throws
     * ClassCastException after both lookups succeed.
     */
    public static ExpandableSelectBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.select_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.select_view;
            ExpandableSelectView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            return new ExpandableSelectBinding((LinearLayout) rootView, titleText, selectView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
