/*
 * Collects typed references to the views of the mainScreen layout. These include a header image,
 * nested ConstraintLayout sections, two Groups, a RecyclerView, an icon button, title and subtitle
 * texts, images, a divider, a switch, several labels, and a nested ProgressFrameBinding for the
 * info section. Both inflate overloads create the view tree and pass its root to bind, which
 * performs twenty-one lookups in a fixed order and stops at the first null. On success every field
 * is set; otherwise bind throws a NullPointerException naming the first missing id. innerLayout is
 * not looked up: it is the root itself, so it and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class MainScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView avatarImage;

    public final ConstraintLayout bottomLayout;

    public final TextView captionView;

    public final ImageView headerImage;

    public final OmegaCenterIconButton iconButton;

    /**
     * Not a view itself: a binding built by ProgressFrameBinding.bind from the view found under
     * the infoSection id.
     */
    public final ProgressFrameBinding infoSectionBinding;

    public final TextView actionView;

    public final ConstraintLayout contentLayout;

    /**
     * contentGroup and secondaryGroup are ConstraintLayout Group helpers, which apply visibility
     * to a set of referenced views at once.
     */
    public final Group contentGroup;

    public final RecyclerView recyclerView;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout topLayout;

    public final Group secondaryGroup;

    public final TextView labelView;

    public final ImageView logoImage;

    /**
     * Typed only as View because bind does not cast the divider lookup, so any view class under
     * that id is accepted.
     */
    public final View dividerView;

    public final TextView valueView;

    public final TextView subtitleView;

    public final SwitchCompat toggleSwitch;

    /**
     * Always the same object as rootView, since bind assigns it from the root rather than from a
     * lookup.
     */
    public final ConstraintLayout innerLayout;

    public final ConstraintLayout middleLayout;

    public final TextView titleView;

    /**
     * Parameter order differs from both the field order and the lookup order in bind, so the call
     * at the end of bind must pass arguments in exactly this order. Many parameters share a type,
     * so a swap would still compile and wire the wrong view to a field.
     */
    private MainScreenBinding(ConstraintLayout rootView, ImageView avatarImage, ConstraintLayout bottomLayout,
            TextView captionView, ImageView headerImage, OmegaCenterIconButton iconButton,
            ProgressFrameBinding infoSectionBinding, TextView actionView,
            ConstraintLayout contentLayout, Group contentGroup,
            RecyclerView recyclerView, ConstraintLayout footerLayout,
            ConstraintLayout topLayout, Group secondaryGroup, TextView labelView,
            ImageView logoImage, View dividerView,
            TextView valueView, TextView subtitleView, SwitchCompat toggleSwitch,
            ConstraintLayout innerLayout, ConstraintLayout middleLayout, TextView titleView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.captionView = captionView;
        this.headerImage = headerImage;
        this.iconButton = iconButton;
        this.infoSectionBinding = infoSectionBinding;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.contentGroup = contentGroup;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.topLayout = topLayout;
        this.secondaryGroup = secondaryGroup;
        this.labelView = labelView;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.toggleSwitch = toggleSwitch;
        this.innerLayout = innerLayout;
        this.middleLayout = middleLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is given only so the inflater can derive layout params; attaching is left to the
        // explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup so that a break leaves id naming the view that
            // was not found.
            id = StringResourceIds.headerImage;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = StringResourceIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = StringResourceIds.contentGroup;
            Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = StringResourceIds.contentList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = StringResourceIds.topLayout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = StringResourceIds.middleLayout;
            ConstraintLayout middleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = StringResourceIds.bottomLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = StringResourceIds.footerLayout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = StringResourceIds.iconButton;
            OmegaCenterIconButton iconButton = (OmegaCenterIconButton) ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = StringResourceIds.headerTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = StringResourceIds.headerSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = StringResourceIds.avatarImage;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = StringResourceIds.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = StringResourceIds.captionText;
            TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = StringResourceIds.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before infoSection and the
            // later ids are checked, so a missing id among those is never reported.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;

            id = StringResourceIds.infoSection;
            View infoSectionView = ViewBindings.findChildViewById(rootView, id);
            if (infoSectionView == null) {
                break missingId;
            }

            // The nested bind runs before labelText, valueText, secondaryGroup, toggleSwitch and
            // actionText are checked, so anything it throws surfaces ahead of a missing-id report
            // for those.
            ProgressFrameBinding infoSectionBinding = ProgressFrameBinding.bind(infoSectionView);

            id = StringResourceIds.labelText;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = StringResourceIds.valueText;
            TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = StringResourceIds.secondaryGroup;
            Group secondaryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (secondaryGroup == null) {
                break missingId;
            }

            id = StringResourceIds.toggleSwitch;
            SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = StringResourceIds.actionText;
            TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order; the root
            // object is passed both as rootView and as innerLayout.
            return new MainScreenBinding((ConstraintLayout) rootView, avatarImage, bottomLayout,
                    captionView, headerImage, iconButton, infoSectionBinding,
                    actionView, contentLayout, contentGroup, recyclerView,
                    footerLayout, topLayout, secondaryGroup, labelView,
                    logoImage, dividerView, valueView,
                    subtitleView, toggleSwitch, innerLayout, middleLayout, titleView);
        }
        // Only reached by break; for a layout lacking both headerImage and actionText, the message
        // names headerImage, the first id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
