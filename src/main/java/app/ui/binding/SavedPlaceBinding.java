/*
 * Binds the saved-places layout, a ConstraintLayout holding a header sub-layout, two saved-place
 * item views, dividers, two icons, a places list, a progress bar, an empty-state layout and three
 * Group views. inflate loads LayoutIds.saved_place and passes its root to bind. bind resolves each
 * child by id and wraps the header in a ProgressFrameBinding. Each Group sets the visibility of
 * the views it references, so one Group field can show or hide several views together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.inputviews.SavedPlaceItemView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class SavedPlaceBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Plain View found under second_divider, the second lookup.
     */
    public final View secondDivider;

    public final ProgressFrameBinding headerBinding;

    /**
     * Found under icon_image; closeIcon is a separate view under close_icon.
     */
    public final ImageView iconImage;

    /**
     * Not looked up by id: bind assigns the root itself, so cardLayout and getRoot() return the
     * same object.
     */
    public final ConstraintLayout cardLayout;

    /**
     * Found under empty_layout.
     */
    public final ConstraintLayout emptyLayout;

    /**
     * Group under content_group; changing its visibility changes that of every view it references.
     */
    public final Group contentGroup;

    /**
     * Looked up under list_title.
     */
    public final TextView emptyText;

    public final View firstDivider;

    public final ProgressBar progressBar;

    /**
     * Group under progress_group, looked up right after the progress bar.
     */
    public final Group progressGroup;

    /**
     * Group under empty_group, looked up right after empty_layout.
     */
    public final Group emptyGroup;

    public final ImageView closeIcon;

    /**
     * Item view under footer_place_item, the last lookup in bind.
     */
    public final SavedPlaceItemView footerPlaceItem;

    /**
     * Plain View found under footer_divider.
     */
    public final View footerDivider;

    /**
     * Item view under saved_place_item, the third lookup.
     */
    public final SavedPlaceItemView savedPlaceItem;

    /**
     * Found under places_list.
     */
    public final RecyclerView recyclerView;

    private SavedPlaceBinding(ConstraintLayout root, View secondDivider,
            ProgressFrameBinding headerBinding, ImageView iconImage, ConstraintLayout cardLayout,
            ConstraintLayout emptyLayout, Group contentGroup,
            TextView emptyText, View firstDivider, ProgressBar progressBar, Group progressGroup,
            Group emptyGroup, ImageView closeIcon, SavedPlaceItemView footerPlaceItem,
            View footerDivider, SavedPlaceItemView savedPlaceItem, RecyclerView recyclerView) {
        this.root = root;
        this.secondDivider = secondDivider;
        this.headerBinding = headerBinding;
        this.iconImage = iconImage;
        this.cardLayout = cardLayout;
        this.emptyLayout = emptyLayout;
        this.contentGroup = contentGroup;
        this.emptyText = emptyText;
        this.firstDivider = firstDivider;
        this.progressBar = progressBar;
        this.progressGroup = progressGroup;
        this.emptyGroup = emptyGroup;
        this.closeIcon = closeIcon;
        this.footerPlaceItem = footerPlaceItem;
        this.footerDivider = footerDivider;
        this.savedPlaceItem = savedPlaceItem;
        this.recyclerView = recyclerView;
    }

    /**
     * Fifteen lookups run in order: first_divider, second_divider, saved_place_item, header,
     * icon_image, places_list, progress_bar, progress_group, close_icon, empty_layout,
     * empty_group, list_title, content_group, footer_divider, footer_place_item. The root itself
     * is also taken as cardLayout. id tracks the current lookup, so the exception names the first
     * one missing. For example, if empty_layout is absent, every lookup through close_icon
     * succeeds and the message names empty_layout.
     */
    public static SavedPlaceBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.first_divider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider != null) {
                id = StringResourceIds.second_divider;
                View secondDivider = ViewBindings.findChildViewById(rootView, id);
                if (secondDivider != null) {
                    id = StringResourceIds.saved_place_item;
                    SavedPlaceItemView savedPlaceItem = (SavedPlaceItemView) ViewBindings.findChildViewById(rootView, id);
                    if (savedPlaceItem != null) {
                        id = StringResourceIds.header;
                        View progressFrameRoot = ViewBindings.findChildViewById(rootView, id);
                        if (progressFrameRoot != null) {
                            // The header binding is created as soon as its view is found, before
                            // the later children are checked.
                            ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(progressFrameRoot);
                            id = StringResourceIds.icon_image;
                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                // The root is cast here rather than searched for, so a root that
                                // is not a ConstraintLayout fails with ClassCastException at this
                                // point, before places_list is looked up.
                                ConstraintLayout cardLayout = (ConstraintLayout) rootView;
                                id = StringResourceIds.places_list;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = StringResourceIds.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        id = StringResourceIds.progress_group;
                                        Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                        if (progressGroup != null) {
                                            id = StringResourceIds.close_icon;
                                            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (closeIcon != null) {
                                                id = StringResourceIds.empty_layout;
                                                ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (emptyLayout != null) {
                                                    id = StringResourceIds.empty_group;
                                                    Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                    if (emptyGroup != null) {
                                                        id = StringResourceIds.list_title;
                                                        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (emptyText != null) {
                                                            id = StringResourceIds.content_group;
                                                            Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                            if (contentGroup != null) {
                                                                id = StringResourceIds.footer_divider;
                                                                View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                                                if (footerDivider != null) {
                                                                    id = StringResourceIds.footer_place_item;
                                                                    SavedPlaceItemView footerPlaceItem = (SavedPlaceItemView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerPlaceItem != null) {
                                                                        // The root is passed again as the root field, so
                                                                        // root and cardLayout share one object.
                                                                        return new SavedPlaceBinding((ConstraintLayout) rootView, secondDivider, headerBinding, iconImage, cardLayout, emptyLayout, contentGroup, emptyText, firstDivider, progressBar, progressGroup, emptyGroup, closeIcon, footerPlaceItem, footerDivider, savedPlaceItem, recyclerView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup; the success path has already returned.
            break missingId;
        }
        // The message carries the resource name of the id whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Convenience form with no parent: the view is neither attached nor given a parent's layout
     * params.
     */
    public static SavedPlaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SavedPlaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With false, the call returns the layout root, which bind needs; attaching, when
        // requested, happens below.
        View root = inflater.inflate(LayoutIds.saved_place, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
