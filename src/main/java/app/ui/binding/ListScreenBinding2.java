/*
 * Binds a list screen rooted in a ConstraintLayout to a RecyclerView and two nested bindings, one
 * for an included header and one for an included bottom panel. inflate creates the screen, with or
 * without a parent, and passes it to bind. bind finds each include's root view by id and hands it
 * to that include's own bind method, so a screen binding holds fully built child bindings.
 * Children are checked in order and the first missing one raises NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ListScreenBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView listView;

    public final ImageTextBinding3 emptyBinding;

    public final ProgressFrameBinding headerBinding;

    private ListScreenBinding2(ConstraintLayout root, ProgressFrameBinding headerBinding,
            RecyclerView listView, ImageTextBinding3 emptyBinding) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.listView = listView;
        this.emptyBinding = emptyBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the result is detached and gets no parent layout parameters.
     */
    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListScreenBinding2.bind(view);
    }

    public static ListScreenBinding2 bind(View view) {
        int id;
        id = StringResourceIds.header;
        // The header include is found first and its root is handed to ProgressFrameBinding.bind
        // before the list view is looked up.
        View viewheaderBinding = ViewBindings.findChildViewById(view, id);
        if (viewheaderBinding != null) {
            ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(viewheaderBinding);
            id = StringResourceIds.list_view;
            RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                // bottom_panel here is bound as ImageTextBinding3, unlike ProfileScreenBinding
                // which binds it as ImageTextCardBinding.
                id = StringResourceIds.bottom_panel;
                // If this lookup fails, the header binding built above is dropped and only the
                // exception leaves bind.
                View viewemptyBinding = ViewBindings.findChildViewById(view, id);
                if (viewemptyBinding != null) {
                    ImageTextBinding3 emptyBinding = ImageTextBinding3.bind(viewemptyBinding);
                    return new ListScreenBinding2((ConstraintLayout) view, headerBinding, listView,
                        emptyBinding);
                }
            }
        }
        // id names the first missing view; for example, a found header but missing list_view
        // reports list_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
