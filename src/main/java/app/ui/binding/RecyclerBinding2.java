/*
 * Binds the hierarchy from LayoutIds.utility_recycler: a ConstraintLayout root with a RecyclerView
 * and an included section wrapped by ImageTextBinding3. inflate creates the hierarchy and hands
 * its root to bind. bind resolves the RecyclerView first and the include second, so a layout
 * missing both reports only the RecyclerView's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageTextBinding3 includedBinding;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerBinding2(@NonNull ConstraintLayout root, @NonNull ImageTextBinding3 includedBinding,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root; attaching is done
        // separately below.
        View root = inflater.inflate(LayoutIds.utility_recycler, parent, false);
        // parent must not be null here, as addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A break from this block leaves id at the failing lookup, which the throw below turns
        // into a resource name.
        missingId: {
            id = StringResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = StringResourceIds.includedImageText;
            // The include's id names its root view, which is then bound by ImageTextBinding3.
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Errors about the include's own children come from ImageTextBinding3.bind.
            ImageTextBinding3 binding_includedBinding = ImageTextBinding3.bind(includedBinding);

            // The root is cast only now, after both lookups and the nested bind have succeeded; a
            // wrong root type then throws ClassCastException.
            return new RecyclerBinding2((ConstraintLayout) rootView, binding_includedBinding, recyclerView);
        }
        // getResourceName gives the package:type/entry name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
