/*
 * Binds the item_gender_column layout, a ConstraintLayout root holding a label text and an icon,
 * to typed fields. inflate creates the root and hands it to bind, which looks up both children by
 * ID and throws a NullPointerException naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LabelIconBinding implements ViewBinding {

    public final TextView label;

    public final ImageView icon;

    private final ConstraintLayout root;

    private LabelIconBinding(ConstraintLayout root, TextView label, ImageView icon) {
        this.root = root;
        this.label = label;
        this.icon = icon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes false to the inflater and attaches with addView instead, so bind receives the
     * inflated root rather than parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static LabelIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(
                R.layout.item_gender_column,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LabelIconBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the exception below.
        int id;
        // id tracks the ID being looked up, so a break leaves it naming the absent view; label is
        // checked before icon, so if both are absent the message names label.
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new LabelIconBinding((ConstraintLayout) rootView, label, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
