/*
 * Collects the views of the scroll_content layout: eight required entries under a ConstraintLayout
 * root. Two of them are included sub-layouts wrapped in FrameTitleBinding and
 * ShimmerDetailBinding. inflate builds the tree and calls bind, which looks up each id in order
 * and hands the two include roots to their own bind methods as it reaches them. It returns one
 * immutable binding. The first missing outer view ends construction with a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class ScrollContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final NestedScrollView scrollView;

    public final OmegaCenterIconButton iconButton;

    public final ImageView imageView;

    /**
     * A nested binding made from the view under scroll_header, not the view itself; footerBinding
     * is built the same way from scroll_footer.
     */
    public final FrameTitleBinding headerBinding;

    public final ShimmerDetailBinding footerBinding;

    public final RecyclerView recyclerView;

    public final ImageView badgeImage;

    public final TextView titleText;

    private ScrollContentBinding(
            ConstraintLayout rootView,
            NestedScrollView scrollView,
            OmegaCenterIconButton iconButton,
            ImageView imageView,
            FrameTitleBinding headerBinding,
            ShimmerDetailBinding footerBinding,
            RecyclerView recyclerView,
            ImageView badgeImage,
            TextView titleText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.iconButton = iconButton;
        this.imageView = imageView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only for attachToParent true, which
     * needs a non-null parent.
     */
    public static ScrollContentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.scroll_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reads the shared constants image_view, also used by EditTextFormBinding, and badge_image,
     * also used by ListStateBinding. Changing either constant therefore changes those lookups as
     * well.
     */
    public static ScrollContentBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.scroll_icon_button;
            OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The header include is bound before scroll_footer is checked. An exception from
            // FrameTitleBinding.bind propagates straight out and skips the footer and all later
            // lookups.
            id = ViewIds.scroll_header;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            FrameTitleBinding bindingheaderBinding = FrameTitleBinding.bind(headerBinding);

            id = ViewIds.scroll_footer;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            ShimmerDetailBinding bindingfooterBinding = ShimmerDetailBinding.bind(footerBinding);

            id = ViewIds.scroll_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds.scroll_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ScrollContentBinding(
                    (ConstraintLayout) rootView,
                    scrollView,
                    iconButton,
                    imageView,
                    bindingheaderBinding,
                    bindingfooterBinding,
                    recyclerView,
                    badgeImage,
                    titleText);
        }
        // Only reached through a break, so id is the first missing outer view. Errors raised
        // inside the nested binds never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
