/*
 * Binds the image row layout. inflate creates it from LayoutIds.imageRow and optionally attaches
 * it. bind then finds the icon, an inner row layout and the label, in that order, and throws with
 * the name of the first id that is missing.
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

import app.resources.LayoutIds;
import resources.ViewIds;

public final class ImageRowBinding3 implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView iconImage;
    /**
     * A separate ConstraintLayout found by ViewIds.rowLayout below the root, not the root itself.
     */
    public final ConstraintLayout rowLayout;
    public final TextView labelText;

    private ImageRowBinding3(ConstraintLayout root,
                         ImageView iconImage,
                         ConstraintLayout rowLayout,
                         TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageRowBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the id of the latest lookup, so if rowIcon is found but rowLayout is not, the
     * exception names rowLayout. The root is cast to ConstraintLayout only once all three children
     * are found.
     */
    public static ImageRowBinding3 bind(View rootView) {
        int id = ViewIds.rowIcon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.rowLayout;
            ConstraintLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout != null) {
                id = ViewIds.rowLabel;
                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    return new ImageRowBinding3((ConstraintLayout) rootView, iconImage, rowLayout, labelText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
