/*
 * Binds a list screen's views: an icon, a message, a progress bar and a RecyclerView under a
 * ConstraintLayout root. Both inflate overloads build the tree from LayoutIds.list_loading and
 * pass it to bind. bind finds the four children in order and throws on the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ListLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView messageText;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    private ListLoadingBinding(ConstraintLayout rootView, ImageView iconImage,
            TextView messageText, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching, leaving the caller to add getRoot to a
     * container.
     */
    public static ListLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With a non-null parent and false, parent supplies only layout parameters; with a null
        // parent, as from the one-argument overload, the root is inflated standalone.
        View root = inflater.inflate(LayoutIds.list_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListLoadingBinding bind(View rootView) {
        // Holds the ID being looked up so the failure message can name it.
        int id;
        missingId: {
            id = StringResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = StringResourceIds.listMessageText;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = StringResourceIds.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // Last of the four lookups; if only this view is absent, the message names
                        // listRecyclerView.
                        id = StringResourceIds.listRecyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            return new ListLoadingBinding((ConstraintLayout) rootView, iconImage, messageText, progressBar, recyclerView);
                        }
                    }
                }
            }
        }
        // The message is the prefix plus the full resource name of id; getResourceName itself
        // throws if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
