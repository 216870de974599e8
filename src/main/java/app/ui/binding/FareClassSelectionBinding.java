/*
 * Binds the fare_class_selection layout: a back ImageView, a RecyclerView and an included loading
 * layout, all under a FrameLayout root. bind finds each view by id and wraps the loading view in
 * its own LayoutLoadingBinding, so callers reach that layout's views through
 * genericLoadingIndicator. All three are required, and the first one missing stops the lookup and
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.R;

/**
 * Binds the fare class picker: the back button, the fare class list and the loading overlay.
 */
public final class FareClassSelectionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView backButton;

    public final RecyclerView recyclerView;

    /**
     * A nested binding, built by LayoutLoadingBinding.bind from the view found under the
     * genericLoadingIndicator id, rather than a plain view.
     */
    public final LayoutLoadingBinding genericLoadingIndicator;

    private FareClassSelectionBinding(FrameLayout rootView, ImageView backButton,
            RecyclerView recyclerView, LayoutLoadingBinding genericLoadingIndicator) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.genericLoadingIndicator = genericLoadingIndicator;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FareClassSelectionBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach, so the root is created without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static FareClassSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fare_class_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FareClassSelectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.genericLoadingIndicator;
            // Looked up as a plain View because only its presence is checked here. Its own views
            // are resolved by LayoutLoadingBinding.bind, which runs only after all three lookups
            // in this block have passed.
            View genericLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (genericLoadingIndicator == null) {
                break missingId;
            }
            return new FareClassSelectionBinding((FrameLayout) rootView, backButton, recyclerView,
                    LayoutLoadingBinding.bind(genericLoadingIndicator));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
