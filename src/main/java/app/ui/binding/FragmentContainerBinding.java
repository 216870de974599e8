/*
 * Binds the hierarchy from LayoutIds.utility_fragment_container, whose ConstraintLayout root holds
 * an image and a FragmentContainerView. inflate creates the hierarchy and passes its root to bind.
 * bind looks up the image, then the fragment container, and returns a holder, or throws naming the
 * first id not found. contentLayout and the private root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    private FragmentContainerBinding(@NonNull ConstraintLayout root,
            @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching yields the layout's own root, which is what
        // bind expects to cast to ConstraintLayout.
        View root = inflater.inflate(LayoutIds.utility_fragment_container, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // The block exits by break on the first failed lookup, and id then identifies the missing
        // view for the message below.
        missingId: {
            id = StringResourceIds.containerImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = StringResourceIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // findChildViewById never returns the root itself, so contentLayout comes from a cast.
            // A root that is not a ConstraintLayout fails here with ClassCastException only after
            // both children were found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new FragmentContainerBinding((ConstraintLayout) rootView, fragmentContainer, contentLayout,
                    imageView);
        }
        // getResourceName resolves the stored id to its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
