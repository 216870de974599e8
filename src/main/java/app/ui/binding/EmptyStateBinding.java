/*
 * Gives typed access to the icon and message views of the empty_state layout. bind resolves both
 * children of a ConstraintLayout root, and inflate creates the tree first and optionally attaches
 * it before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binder class for empty state view with icon and message text.
 */
public final class EmptyStateBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView emptyIcon;
    public final TextView emptyMessage;

    private EmptyStateBinding(ConstraintLayout root, ImageView emptyIcon, TextView emptyMessage) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks the icon first, so if both children are missing the exception names empty_icon. The
     * ConstraintLayout cast runs only after both lookups succeed.
     */
    public static EmptyStateBinding bind(View view) {
        ImageView emptyIcon = ViewBindings.findChildViewById(view, R.id.empty_icon);
        if (emptyIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.empty_icon));
        }
        TextView emptyMessage = ViewBindings.findChildViewById(view, R.id.empty_message);
        if (emptyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.empty_message));
        }
        return new EmptyStateBinding((ConstraintLayout) view, emptyIcon, emptyMessage);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The third argument stays false whatever attach is, because attaching is done by addView
        // below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.empty_state, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
