/*
 * Inflates or wraps the import_select_screen layout, rooted in a ConstraintLayout, which holds a
 * header, a RecyclerView, a title text and a footer. The header and footer views are each wrapped
 * in their own nested binding, so callers reach their children through those objects. bind
 * resolves the ids in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ProgressFrameBinding header;

    @NonNull
    public final RecyclerView list;

    /**
     * Found under id label, not title; the list field likewise comes from id selectList.
     */
    @NonNull
    public final TextView title;

    /**
     * Nested binding built by ImageTextBinding3.bind from the view with id footer.
     */
    @NonNull
    public final ImageTextBinding3 footer;

    private RecyclerScreenBinding(@NonNull ConstraintLayout root, @NonNull ProgressFrameBinding header, @NonNull RecyclerView list,
            @NonNull TextView title, @NonNull ImageTextBinding3 footer) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.title = title;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, goes to bind; parent only supplies
        // layout params unless attachToParent is true, in which case it must be non-null.
        View root = inflater.inflate(R.layout.import_select_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header binding is built before the remaining lookups, so a missing selectList,
            // label or footer still throws after this nested bind has run.
            ProgressFrameBinding binding_header = ProgressFrameBinding.bind(header);

            id = R.id.selectList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.label;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            ImageTextBinding3 binding_footer = ImageTextBinding3.bind(footer);

            return new RecyclerScreenBinding((ConstraintLayout) rootView, binding_header, list, title,
                    binding_footer);
        }
        // Reached only when a required child view is absent; id holds the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
