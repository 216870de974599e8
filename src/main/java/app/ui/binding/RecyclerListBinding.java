/*
 * Binds the recyclerList layout: a ConstraintLayout root with an included app bar, a RecyclerView,
 * an included footer and an empty-state text. Included sections are found as plain views and
 * passed to ProgressFrameBinding.bind and ImageTextCardBinding.bind before the next lookup runs.
 * Any missing required view, including a missing include root, ends in the same
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class RecyclerListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the binding built over the included app bar view, not the view itself.
     */
    public final ProgressFrameBinding appBar;

    public final RecyclerView recyclerView;

    public final ImageTextCardBinding footerInclude;

    public final TextView emptyText;

    private RecyclerListBinding(ConstraintLayout rootView, ProgressFrameBinding appBar,
            RecyclerView recyclerView, ImageTextCardBinding footerInclude, TextView emptyText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.footerInclude = footerInclude;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            id = StringResourceIds.appBar;
            // An absent include skips the nested if rather than breaking: control runs off the end
            // of the block with id still set to appBar and reaches the same throw.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                // The nested bind runs before recyclerView is looked up, so any exception from it
                // propagates before this method's later checks.
                ProgressFrameBinding binding_appBar = ProgressFrameBinding.bind(appBar);
                id = StringResourceIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                // The footerInclude field is filled from the bottomInclude id.
                id = StringResourceIds.bottomInclude;
                View footerInclude = ViewBindings.findChildViewById(rootView, id);
                if (footerInclude != null) {
                    ImageTextCardBinding binding_footerInclude = ImageTextCardBinding.bind(footerInclude);
                    id = StringResourceIds.emptyText;
                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                    if (emptyText == null) {
                        break missingId;
                    }

                    return new RecyclerListBinding((ConstraintLayout) rootView, binding_appBar, recyclerView, binding_footerInclude, emptyText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
