/*
 * Binds the seat_selection layout: a seat list and selector view, price, date, time and duration
 * texts, totals, action controls and two included sub-layouts. inflate creates the layout and
 * passes its root to bind, or callers bind an existing root directly. bind looks up eighteen
 * children in a fixed order, wrapping toolbar_layout in a ProgressFrameBinding and
 * seat_info_layout in a FrameGridBinding. It constructs the instance only when all are present.
 * The first missing id is named in a NullPointerException, and the root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.galvito.customer.common.widget.SeatSelectorView;

import resources.R;

public final class SeatSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up by the action_button id.
   */
  @NonNull
  public final Button button;

  /**
   * Looked up by the image_view id.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by seat_group; bind only checks that it exists.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView durationView;

  /**
   * Holds the binding for the view included under seat_info_layout.
   */
  @NonNull
  public final FrameGridBinding seatInfoBinding;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Typed only as View, so any widget with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * A view with this id but a different class fails with ClassCastException at the typed
   * assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final SeatSelectorView seatSelectorView;

  /**
   * Looked up by toolbar_layout and wrapped in a ProgressFrameBinding.
   */
  @NonNull
  public final ProgressFrameBinding toolbarBinding;

  /**
   * Parameters follow field order, which differs from the lookup order in bind, and arguments are
   * matched by position.
   */
  private SeatSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView iconView, @NonNull ImageView badgeView, @NonNull RecyclerView recyclerView,
      @NonNull Group group, @NonNull ImageView actionIcon, @NonNull TextView priceView,
      @NonNull TextView dateView, @NonNull TextView timeView, @NonNull TextView durationView,
      @NonNull FrameGridBinding seatInfoBinding, @NonNull TextView totalView,
      @NonNull TextView feeView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull View divider, @NonNull SeatSelectorView seatSelectorView,
      @NonNull ProgressFrameBinding toolbarBinding) {
    this.rootView = rootView;
    this.button = button;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.recyclerView = recyclerView;
    this.group = group;
    this.actionIcon = actionIcon;
    this.priceView = priceView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.durationView = durationView;
    this.seatInfoBinding = seatInfoBinding;
    this.totalView = totalView;
    this.feeView = feeView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.seatSelectorView = seatSelectorView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Only addView attaches, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seat_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is assigned before its lookup, so a break leaves it behind for the message. With
    // both price_view and fee_view missing, for example, price_view is reported because it is
    // checked first.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.seat_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.seat_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Built as soon as its view is found. If a later id fails, this binding is discarded along
      // with the rest.
      ProgressFrameBinding binding_toolbarBinding = ProgressFrameBinding.bind(toolbarBinding);

      id = R.id.seat_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.seat_info_layout;
      View seatInfoBinding = ViewBindings.findChildViewById(rootView, id);
      if (seatInfoBinding == null) {
        break missingId;
      }
      FrameGridBinding binding_seatInfoBinding = FrameGridBinding.bind(seatInfoBinding);

      id = R.id.total_view;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.fee_view;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all eighteen children were
      // found.
      id = R.id.seat_selector_view;
      SeatSelectorView seatSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectorView == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded.
      return new SeatSelectionBinding((ConstraintLayout) rootView, button, iconView, badgeView,
          recyclerView, group, actionIcon, priceView, dateView, timeView, durationView,
          binding_seatInfoBinding, totalView, feeView, titleView, subtitleView, divider,
          seatSelectorView, binding_toolbarBinding);
    }
    // The resource name is looked up only on the failure path, using the id left by the step that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
