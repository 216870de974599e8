/*
 * Holds typed references to the views of the icon_button_list layout, including an included
 * sub-layout wrapped in its own ShimmerPlaceholderBinding3. inflate builds the tree and passes its
 * root to bind, which resolves eight children by id in a fixed order. For the included one, bind
 * first finds the container view by id and then calls ShimmerPlaceholderBinding3.bind on it. The
 * outcome is one immutable binding with a LinearLayout root, or an exception from the first lookup
 * that fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class IconButtonListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final OmegaCenterIconButton iconButton;

    public final ImageView imageView;

    public final LinearLayout contentLayout;

    /**
     * A nested binding built in bind from the view found under icon_list_toolbar, not that view
     * itself.
     */
    public final ShimmerPlaceholderBinding3 toolbarBinding;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RecyclerView recyclerView;

    public final TextView footerText;

    private IconButtonListBinding(
            LinearLayout rootView,
            OmegaCenterIconButton iconButton,
            ImageView imageView,
            LinearLayout contentLayout,
            ShimmerPlaceholderBinding3 toolbarBinding,
            TextView titleText,
            TextView subtitleText,
            RecyclerView recyclerView,
            TextView footerText) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated against parent without being attached, so it gets layout params derived
     * from parent. addView runs only when attachToParent is true, which then needs a non-null
     * parent.
     */
    public static IconButtonListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.icon_button_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters for errors: button, image, content layout, toolbar include, title, subtitle,
     * list, footer. The first null among these decides which id the message names. The root is
     * cast to LinearLayout only after all eight succeed.
     */
    public static IconButtonListBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.icon_list_button;
            OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = ViewIds.icon_list_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.icon_list_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.icon_list_toolbar;
            // Only the container's presence is checked here. A failure inside the included layout
            // comes from ShimmerPlaceholderBinding3.bind on the next step and propagates out of
            // this method before the title and later views are checked.
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            ShimmerPlaceholderBinding3 bindingtoolbarBinding = ShimmerPlaceholderBinding3.bind(toolbarBinding);

            id = ViewIds.icon_list_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.icon_list_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.icon_list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.icon_list_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new IconButtonListBinding(
                    (LinearLayout) rootView,
                    iconButton,
                    imageView,
                    contentLayout,
                    bindingtoolbarBinding,
                    titleText,
                    subtitleText,
                    recyclerView,
                    footerText);
        }
        // Reached only through a break. A failing nested bind leaves the method directly and never
        // gets here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
