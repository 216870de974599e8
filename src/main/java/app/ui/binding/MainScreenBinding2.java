/*
 * Binds the main screen, a ConstraintLayout with twenty-four children reached by id: image and
 * text views, two RecyclerViews, divider views, a ProgressBar, and the ConstraintLayout helpers
 * Barrier and Group, which are looked up like any other child. inflate builds
 * LayoutIds.main_screen and passes the tree to bind, which resolves the ids strictly in field
 * order. header and footer are each handed to a nested binding's bind the moment they are found,
 * so those nested calls run in the middle of the chain. The first absent id ends the chain with a
 * NullPointerException naming it, and no partly filled object is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class MainScreenBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  /**
   * A constraint helper rather than a drawn view; bind still requires it under top_barrier.
   */
  public final Barrier topBarrier;

  /**
   * A nested binding built by ShimmerPlaceholderBinding4.bind from the view under the header id.
   */
  public final ShimmerPlaceholderBinding4 header;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  public final TextView subtitleText;

  public final ImageView thumbnailImage;

  public final TextView captionText;

  /**
   * Typed only as View, so any view class under divider_top satisfies the lookup.
   */
  public final View dividerTop;

  public final View dividerBottom;

  public final TextView badgeText;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView statusText;

  public final ProgressBar progressBar;

  public final TextView timeText;

  public final TextView dateText;

  public final TextView priceText;

  public final TextView countText;

  /**
   * A nested binding built by ShimmerLoadingBinding.bind from the view under the footer id.
   */
  public final ShimmerLoadingBinding footer;

  /**
   * A ConstraintLayout Group helper; changing its visibility applies to the views it references.
   */
  public final Group group;

  /**
   * Typed as plain View like the dividers, so only its presence is checked.
   */
  public final View extraView;

  /**
   * Takes the root plus the twenty-four children in field order; only bind calls it, and bind has
   * already checked every view argument for null.
   */
  private MainScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull Barrier topBarrier, @NonNull ShimmerPlaceholderBinding4 header,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull TextView subtitleText, @NonNull ImageView thumbnailImage,
      @NonNull TextView captionText, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull TextView badgeText, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView statusText, @NonNull ProgressBar progressBar, @NonNull TextView timeText,
      @NonNull TextView dateText, @NonNull TextView priceText, @NonNull TextView countText,
      @NonNull ShimmerLoadingBinding footer, @NonNull Group group, @NonNull View extraView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.topBarrier = topBarrier;
    this.header = header;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.captionText = captionText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.badgeText = badgeText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.countText = countText;
    this.footer = footer;
    this.group = group;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the add is done below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are tried in field order. With every view present up to progress_bar but progress_bar
    // absent, id equals progress_bar at the break, and only that name is reported, whatever else
    // is missing later.
    missingId: {
      id = StringResourceIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = StringResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringResourceIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = StringResourceIds.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = StringResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before primary_list is checked; an exception from the nested bind propagates out of
      // this method uncaught.
      ShimmerPlaceholderBinding4 headerBinding = ShimmerPlaceholderBinding4.bind(header);

      id = StringResourceIds.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = StringResourceIds.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = StringResourceIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = StringResourceIds.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = StringResourceIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The two dividers are fetched as plain View, so their assignments involve no cast, whereas
      // typed lookups such as RecyclerView throw ClassCastException if the found view has another
      // class.
      id = StringResourceIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = StringResourceIds.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = StringResourceIds.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = StringResourceIds.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = StringResourceIds.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = StringResourceIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = StringResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = StringResourceIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = StringResourceIds.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = StringResourceIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = StringResourceIds.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = StringResourceIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is wrapped right after it is found, so its nested bind runs before group and
      // extra_view are looked up.
      ShimmerLoadingBinding footerBinding = ShimmerLoadingBinding.bind(footer);

      // The Group helper sits in the view tree like a normal child, so the same id lookup finds
      // it.
      id = StringResourceIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = StringResourceIds.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all twenty-four lookups succeed.
      return new MainScreenBinding2((ConstraintLayout) rootView, iconImage, titleText, contentLayout,
          topBarrier, headerBinding, primaryList, secondaryList, subtitleText, thumbnailImage,
          captionText, dividerTop, dividerBottom, badgeText, leftImage, rightImage, statusText,
          progressBar, timeText, dateText, priceText, countText, footerBinding, group, extraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
