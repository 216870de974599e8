/*
 * Inflates or wraps the import_select_item layout, rooted in a ConstraintLayout, and puts its
 * icon, header, list and label children into public final fields. The header view is wrapped in a
 * ProgressFrameBinding rather than stored raw. bind does the lookups in a fixed order and throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ImageListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    /**
     * A nested binding created from the view with id header; its own children are reached through
     * it.
     */
    @NonNull
    public final ProgressFrameBinding header;

    /**
     * Found under id itemList, not list.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView label;

    private ImageListItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull ProgressFrameBinding header, @NonNull RecyclerView list,
            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.header = header;
        this.list = list;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects; attaching to parent follows only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.import_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind always receives the found view.
            ProgressFrameBinding binding_header = ProgressFrameBinding.bind(header);

            id = R.id.itemList;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a wrong root type fails after
            // every child has been found.
            return new ImageListItemBinding((ConstraintLayout) rootView, icon, binding_header, list,
                    label);
        }
        // Reached only when a required child view is absent; id holds the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
