/*
 * Binds a list screen whose FrameLayout root holds content views and placeholder views. The
 * content views are a title, subtitle, image, two dividers, scroll view, list and action row. The
 * placeholder side has an image, text lines, a Group, a shimmer container and a bottom section.
 * inflate inflates LayoutIds.fragment_shimmer_list and defers to bind. bind runs seventeen child
 * lookups in sequence, wraps the action row and bottom section in their own bindings, and reuses
 * the root itself as contentLayout. A missing child stops the sequence and throws with that
 * child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * The root type here is FrameLayout, so getRoot returns that type and bind requires the root to be
 * one.
 */
public final class FragmentShimmerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomSectionBinding bottomSection;

  /**
   * Refers to the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * A plain ConstraintLayout found by the list_content id, not wrapped in a nested binding the way
   * footerSection and bottomSection are.
   */
  @NonNull
  public final ConstraintLayout includeSection;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ActionRowBinding footerSection;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  /**
   * A ConstraintLayout Group, found by id like any other child; the placeholder views are bound
   * separately from it.
   */
  @NonNull
  public final Group placeholderGroup;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderLine1;

  @NonNull
  public final TextView placeholderLine2;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Exposed as the library's ShimmerFrameLayout type, so its own shimmer methods can be called on
   * the field without a cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from both field order and lookup order, and many adjacent parameters
   * share the TextView type. So bind must pass the arguments in exactly this sequence, and a swap
   * would still compile.
   */
  private FragmentShimmerListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ConstraintLayout includeSection,
      @NonNull ImageView imageView, @NonNull ActionRowBinding footerSection,
      @NonNull View divider, @NonNull View dividerBottom, @NonNull Group placeholderGroup,
      @NonNull ImageView placeholderImage, @NonNull TextView placeholderLine1,
      @NonNull TextView placeholderLine2, @NonNull TextView placeholderSubtitle,
      @NonNull TextView placeholderTitle, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull BottomSectionBinding bottomSection) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includeSection = includeSection;
    this.imageView = imageView;
    this.footerSection = footerSection;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.placeholderGroup = placeholderGroup;
    this.placeholderImage = placeholderImage;
    this.placeholderLine1 = placeholderLine1;
    this.placeholderLine2 = placeholderLine2;
    this.placeholderSubtitle = placeholderSubtitle;
    this.placeholderTitle = placeholderTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shimmerContainer = shimmerContainer;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.bottomSection = bottomSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root detached during inflation; the addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShimmerListBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a failure can name the missing view.
    int id;
    // Seventeen lookups run in this block; the first null ends it and leaves id on that view's
    // resource.
    missingId: {
      id = StringResourceIds.list_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = StringResourceIds.list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.list_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = StringResourceIds.list_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = StringResourceIds.list_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment expects, so a view under
      // list_content that is not a ConstraintLayout fails with ClassCastException at this
      // assignment rather than with the missing-view message.
      id = StringResourceIds.list_content;
      ConstraintLayout includeSection = ViewBindings.findChildViewById(rootView, id);
      if (includeSection == null) {
        break missingId;
      }

      id = StringResourceIds.list_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The action row is wrapped into ActionRowBinding at once, before the root cast and the
      // placeholder lookups.
      id = StringResourceIds.action_row;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ActionRowBinding binding_footerSection = ActionRowBinding.bind(footerSection);

      // The root serves as contentLayout instead of being looked up, because findChildViewById
      // searches only the root's children and could never return the root itself.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = StringResourceIds.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = StringResourceIds.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = StringResourceIds.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = StringResourceIds.placeholder_subtitle;
      TextView placeholderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSubtitle == null) {
        break missingId;
      }

      id = StringResourceIds.placeholder_line1;
      TextView placeholderLine1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLine1 == null) {
        break missingId;
      }

      id = StringResourceIds.placeholder_line2;
      TextView placeholderLine2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLine2 == null) {
        break missingId;
      }

      id = StringResourceIds.placeholder_group;
      Group placeholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGroup == null) {
        break missingId;
      }

      // bottom_section is the last lookup, so it is reported only when every other child is
      // present.
      id = StringResourceIds.bottom_section;
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      BottomSectionBinding binding_bottomSection = BottomSectionBinding.bind(bottomSection);

      // contentLayout is passed twice, filling both rootView and contentLayout with the same
      // FrameLayout.
      return new FragmentShimmerListBinding(contentLayout, contentLayout, includeSection,
          imageView, binding_footerSection, divider, dividerBottom, placeholderGroup,
          placeholderImage, placeholderLine1, placeholderLine2, placeholderSubtitle,
          placeholderTitle, recyclerView, scrollView, shimmerContainer, subtitleView, titleView,
          binding_bottomSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
