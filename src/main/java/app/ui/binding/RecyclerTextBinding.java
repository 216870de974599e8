/*
 * Gives typed access to the list and three text views of the recycler_text layout under a
 * ConstraintLayout root. inflate builds the tree from LayoutIds.recycler_text and passes its root
 * to bind. bind finds each of the four children by id and returns them in one immutable binding,
 * or throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RecyclerTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    private RecyclerTextBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            TextView titleText,
            TextView subtitleText,
            TextView footerText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with parent for layout params, but the inflater does not attach it.
     * addView on parent runs only when attachToParent is true, so that case needs a non-null
     * parent.
     */
    public static RecyclerTextBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run list, title, subtitle, footer. If only the footer is missing, the other three are
     * found and then dropped, and the message names recycler_text_footer. A root that is not a
     * ConstraintLayout throws ClassCastException, but only after all four lookups succeed.
     */
    public static RecyclerTextBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.recycler_text_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.recycler_text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.recycler_text_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.recycler_text_footer;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, titleText,
                    subtitleText, footerText);
        }
        // getResourceName gives the id's package:type/entry name, and the NullPointerException
        // carries it to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
