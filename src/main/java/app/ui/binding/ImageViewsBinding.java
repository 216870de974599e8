/*
 * Binds an existing hierarchy with two icons, an inner content layout and a divider under a
 * ConstraintLayout root. No inflate method exists, so callers pass an already inflated view to
 * bind. Unlike the holders where contentLayout is the root, here contentLayout is a separate child
 * found by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ImageViewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final View dividerView;

    /**
     * endIcon comes before startIcon here, the reverse of bind's lookup order. Both are ImageView,
     * so a swapped argument would compile and silently exchange the icons.
     */
    private ImageViewsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView endIcon, @NonNull ImageView startIcon, @NonNull View dividerView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.endIcon = endIcon;
        this.startIcon = startIcon;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageViewsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups run startIcon, endIcon, content, divider; a break leaves id at the first one
        // missing.
        missingId: {
            id = StringResourceIds.startIcon;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = StringResourceIds.endIcon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = StringResourceIds.iconsContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = StringResourceIds.iconsDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found.
            return new ImageViewsBinding((ConstraintLayout) rootView, contentLayout, endIcon, startIcon,
                    dividerView);
        }
        // The stored id becomes a full resource name, for example the start icon's name when
        // neither icon is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
