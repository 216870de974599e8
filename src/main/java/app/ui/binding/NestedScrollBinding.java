/*
 * Binds a NestedScrollView-rooted layout that holds a header and a footer sub-layout, two
 * guidelines, two images, a title and a RecyclerView. inflate loads LayoutIds.nested_scroll and
 * passes the root to bind. bind resolves each child by id, creates a ProgressFrameBinding for the
 * header child and an ImageTextCardBinding for the footer child, and then builds the binding. The
 * header and footer sub-layouts are reached through those nested bindings, not as direct view
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class NestedScrollBinding implements ViewBinding {
    private final NestedScrollView root;

    public final ImageView leadingImage;

    /**
     * Looked up under container_layout.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Built from the view under the header id; the header's own views are reached through this
     * binding.
     */
    public final ProgressFrameBinding headerBinding;

    public final TextView titleText;

    /**
     * Found under header_layout; it is a separate view from the one wrapped by headerBinding.
     */
    public final ConstraintLayout headerLayout;

    public final Guideline startGuideline;

    public final ImageView trailingImage;

    /**
     * Built by ImageTextCardBinding.bind from the child under the footer id, which is the last
     * lookup in bind.
     */
    public final ImageTextCardBinding footerBinding;

    public final Guideline endGuideline;

    /**
     * Found under recycler_view.
     */
    public final RecyclerView recyclerView;

    private NestedScrollBinding(NestedScrollView root, ImageView leadingImage,
            ConstraintLayout contentLayout, ProgressFrameBinding headerBinding, TextView titleText,
            ConstraintLayout headerLayout, Guideline startGuideline, ImageView trailingImage,
            ImageTextCardBinding footerBinding, Guideline endGuideline, RecyclerView recyclerView) {
        this.root = root;
        this.leadingImage = leadingImage;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.startGuideline = startGuideline;
        this.trailingImage = trailingImage;
        this.footerBinding = footerBinding;
        this.endGuideline = endGuideline;
        this.recyclerView = recyclerView;
    }

    /**
     * Ten lookups run in order: header_layout, container_layout, start_guideline, header,
     * icon_image, close_icon, recycler_view, list_title, end_guideline, footer. Each null result
     * falls through to the throw, with id naming that child. The header is bound to its
     * ProgressFrameBinding as soon as it is found. So that nested bind has already run even when a
     * later child, such as footer, is missing and the outer call throws.
     */
    public static NestedScrollBinding bind(View rootView) {
        int id;
        missingId: {
            id = StringResourceIds.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = StringResourceIds.container_layout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = StringResourceIds.start_guideline;
                    Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (startGuideline != null) {
                        id = StringResourceIds.header;
                        View progressFrameRoot = ViewBindings.findChildViewById(rootView, id);
                        if (progressFrameRoot != null) {
                            ProgressFrameBinding headerBinding = ProgressFrameBinding.bind(progressFrameRoot);
                            id = StringResourceIds.icon_image;
                            ImageView leadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (leadingImage != null) {
                                id = StringResourceIds.close_icon;
                                ImageView trailingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (trailingImage != null) {
                                    id = StringResourceIds.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = StringResourceIds.list_title;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = StringResourceIds.end_guideline;
                                            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                            if (endGuideline != null) {
                                                id = StringResourceIds.footer;
                                                View imageTextCardRoot = ViewBindings.findChildViewById(rootView, id);
                                                if (imageTextCardRoot != null) {
                                                    ImageTextCardBinding footerBinding = ImageTextCardBinding.bind(imageTextCardRoot);
                                                    // The root is cast to NestedScrollView only here,
                                                    // after every lookup has succeeded.
                                                    return new NestedScrollBinding((NestedScrollView) rootView, leadingImage, contentLayout, headerBinding, titleText, headerLayout, startGuideline, trailingImage, footerBinding, endGuideline, recyclerView);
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
            // Only reached after a null lookup; the success path has already returned.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Convenience form with no parent: the view is neither attached nor given layout params from a
     * parent.
     */
    public static NestedScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NestedScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With false, the call returns the layout root rather than a parent, so bind gets the view
        // it searches; attaching is done explicitly below when asked.
        View root = inflater.inflate(LayoutIds.nested_scroll, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
