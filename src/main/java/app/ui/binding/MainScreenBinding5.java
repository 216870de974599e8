/*
 * Gives typed access to a FrameLayout-rooted screen with a background image, texts, a results
 * list, a scroll view, a shimmer, a content Group, and included empty and error layouts. inflate
 * loads LayoutIds.mainScreenFrame and passes the root to bind. bind makes thirteen id lookups in a
 * fixed order, binds the empty state through SimpleLinearBinding and the error state through
 * ActionRowBinding, and casts the root for the container field. The first lookup that returns null
 * stops the chain, and its id is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class MainScreenBinding5 implements ViewBinding {
    /**
     * Same FrameLayout instance as container; bind passes the cast root for both.
     */
    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final TextView titleText;

    public final RecyclerView resultsList;

    public final TextView emptyText;

    /**
     * Typed as plain View, so the divider element may be of any view class.
     */
    public final View divider;

    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollView;

    /**
     * Binding over the included empty-state layout, created by SimpleLinearBinding.bind inside
     * bind.
     */
    public final SimpleLinearBinding emptyStateBinding;

    /**
     * Not found by id: it is the root itself, so container and getRoot() return one view.
     */
    public final FrameLayout container;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView footerText;

    public final TextView headerText;

    /**
     * A ConstraintLayout Group helper; its visibility setting applies to every view it references.
     */
    public final Group contentGroup;

    /**
     * Binding over the included error-state layout, created by ActionRowBinding.bind as the last
     * step of bind.
     */
    public final ActionRowBinding errorStateBinding;

    private MainScreenBinding5(FrameLayout rootView, ImageView backgroundImage, TextView titleText,
            RecyclerView resultsList, TextView emptyText, View divider,
            ConstraintLayout contentLayout, NestedScrollView scrollView,
            SimpleLinearBinding emptyStateBinding, FrameLayout container,
            ShimmerFrameLayout shimmerLayout, TextView footerText, TextView headerText,
            Group contentGroup, ActionRowBinding errorStateBinding) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.emptyStateBinding = emptyStateBinding;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
        this.footerText = footerText;
        this.headerText = headerText;
        this.contentGroup = contentGroup;
        this.errorStateBinding = errorStateBinding;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainScreenBinding5 inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the caller places the root.
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand, so the returned root is the inflated FrameLayout,
        // not the parent; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(LayoutIds.mainScreenFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding5 bind(View rootView) {
        // id always holds the id being searched, so when a lookup returns null the nesting falls
        // through to the throw with that id. For example, a missing divider ends with id equal to
        // main_divider after the four earlier views were found.
        int id = StringResourceIds.main_background_image;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = StringResourceIds.main_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = StringResourceIds.main_results_list;
                RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
                if (resultsList != null) {
                    id = StringResourceIds.main_empty_text;
                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        id = StringResourceIds.main_divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = StringResourceIds.main_content_layout;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = StringResourceIds.main_scroll_view;
                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = StringResourceIds.main_empty_state;
                                    View emptyStateView = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyStateView != null) {
                                        // The included empty state is bound as soon as it is
                                        // found, before the shimmer, footer, header and group
                                        // lookups.
                                        SimpleLinearBinding emptyStateBinding = SimpleLinearBinding.bind(emptyStateView);
                                        // Cast rather than looked up; a root that is not a
                                        // FrameLayout throws ClassCastException before the
                                        // remaining lookups.
                                        FrameLayout container = (FrameLayout) rootView;
                                        id = StringResourceIds.main_shimmer_layout;
                                        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (shimmerLayout != null) {
                                            id = StringResourceIds.main_footer_text;
                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                id = StringResourceIds.main_header_text;
                                                TextView headerText = ViewBindings.findChildViewById(rootView, id);
                                                if (headerText != null) {
                                                    id = StringResourceIds.main_content_group;
                                                    Group contentGroup = ViewBindings.findChildViewById(rootView, id);
                                                    if (contentGroup != null) {
                                                        id = StringResourceIds.main_error_state;
                                                        View errorStateView = ViewBindings.findChildViewById(rootView, id);
                                                        if (errorStateView != null) {
                                                            ActionRowBinding errorStateBinding = ActionRowBinding.bind(errorStateView);
                                                            // container fills both the rootView and container
                                                            // parameters, so both fields name the same
                                                            // FrameLayout.
                                                            return new MainScreenBinding5(container, backgroundImage, titleText, resultsList, emptyText, divider, contentLayout, scrollView, emptyStateBinding, container, shimmerLayout, footerText, headerText, contentGroup, errorStateBinding);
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
        // Shared by all thirteen failed-lookup paths; getResourceName turns the last searched id
        // into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
