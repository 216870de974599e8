/*
 * Binds the recyclerWithButton layout: a RecyclerView, an included header wrapped by
 * ShimmerBinding, a label and a bottom button, all under a ConstraintLayout root. inflate inflates
 * detached, optionally attaches, and calls bind. bind checks the RecyclerView first, then the
 * header include, binding it before the remaining two lookups. It throws naming the first id with
 * no match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class RecyclerWithButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * Holds the ShimmerBinding built over the included header view rather than the view itself.
     */
    public final ShimmerBinding headerInclude;

    public final TextView labelText;

    public final Button actionButton;

    private RecyclerWithButtonBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            ShimmerBinding headerInclude, TextView labelText, Button actionButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerInclude = headerInclude;
        this.labelText = labelText;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerWithButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerWithButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerWithButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerWithButtonBinding bind(View rootView) {
        // Leaving the block reports the id of the first view that was not found.
        int id;
        missingId: {
            // The recyclerView field is filled from the listRecycler id and actionButton from
            // bottomButton.
            id = StringResourceIds.listRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = StringResourceIds.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            // A null header skips the nested block; falling off the labelled block leaves id as
            // headerInclude, so the throw below names it.
            if (headerInclude != null) {
                ShimmerBinding binding_headerInclude = ShimmerBinding.bind(headerInclude);
                id = StringResourceIds.labelText;
                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText == null) {
                    break missingId;
                }

                id = StringResourceIds.bottomButton;
                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton == null) {
                    break missingId;
                }

                // All four parts are non-null here; the root cast is the last step that can fail.
                return new RecyclerWithButtonBinding((ConstraintLayout) rootView, recyclerView, binding_headerInclude, labelText, actionButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
