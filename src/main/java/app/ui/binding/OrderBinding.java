/*
 * Binds the order layout, whose root is a NestedScrollView rather than a ConstraintLayout. inflate
 * builds the tree from LayoutIds.order, optionally attaches it, and calls bind, which resolves
 * twenty-one children in a fixed sequence. Two of them, emptyState and progressState, are wrapped
 * in nested binding classes once found. The first missing child stops binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OrderBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that type and bind casts to it. A root of
   * another type throws ClassCastException only after every lookup succeeds.
   */
  private final NestedScrollView rootView;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView avatarImage;

  public final TextView nameText;

  /**
   * A TripDetailsBinding3 for the included layout found under ViewIds.orderEmptyState, not a raw
   * view.
   */
  public final TripDetailsBinding3 emptyState;

  public final RecyclerView itemList;

  public final TextView dateText;

  public final TextView timeText;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView statusText;

  public final ProgressBar progressBar;

  public final TextView errorText;

  /**
   * A FullyBookedCardBinding built from the view with ViewIds.orderProgressState. The field and
   * class names differ, so rely on the id when tracing which layout this is.
   */
  public final FullyBookedCardBinding progressState;

  public final ConstraintLayout actionLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  private OrderBinding(NestedScrollView rootView, ConstraintLayout headerLayout,
      ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      ImageView avatarImage, TextView nameText,
      TripDetailsBinding3 emptyState, RecyclerView itemList,
      TextView dateText, TextView timeText, ImageView iconStart,
      ImageView iconEnd, TextView labelText, TextView valueText,
      TextView statusText, ProgressBar progressBar, TextView errorText,
      FullyBookedCardBinding progressState, ConstraintLayout actionLayout,
      TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emptyState = emptyState;
    this.itemList = itemList;
    this.dateText = dateText;
    this.timeText = timeText;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.labelText = labelText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.progressState = progressState;
    this.actionLayout = actionLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form is offered. The parent, if any, supplies layout params during
   * inflation, while attaching goes through addView, which needs a non-null parent when
   * attachToParent is true.
   */
  public static OrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every view before constructing anything, so an OrderBinding is never built with some
   * views unset. Lookups follow field order, which decides the id reported when several views are
   * missing.
   */
  public static OrderBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Each failed check breaks out of this block, and the return inside it is the only normal
    // exit.
    missingId: {
      id = ViewIds.orderHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.orderBodyLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.orderFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.orderAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.orderNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.orderEmptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // TripDetailsBinding3.bind is called only after the null check, so it never gets null.
      TripDetailsBinding3 binding_emptyState = TripDetailsBinding3.bind(emptyState);

      id = ViewIds.orderItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.orderDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.orderTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.orderIconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ViewIds.orderIconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = ViewIds.orderLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.orderValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.orderStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Uses the shared ViewIds.progressBar id, which ProfileBinding also looks up.
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.orderErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.orderProgressState;
      View progressState = ViewBindings.findChildViewById(rootView, id);
      if (progressState == null) {
        break missingId;
      }
      // Same pattern as emptyState: the include is wrapped by FullyBookedCardBinding.bind once it
      // is found.
      FullyBookedCardBinding binding_progressState = FullyBookedCardBinding.bind(progressState);

      id = ViewIds.orderActionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.orderPrimaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.orderSecondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.orderTertiaryText;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The cast runs here, after all twenty-one lookups, so a wrong root type is reported only
      // when every child is present.
      return new OrderBinding((NestedScrollView) rootView, headerLayout, bodyLayout, footerLayout,
          avatarImage, nameText, binding_emptyState, itemList, dateText, timeText, iconStart,
          iconEnd, labelText, valueText, statusText, progressBar, errorText, binding_progressState,
          actionLayout, primaryText, secondaryText, tertiaryText);
    }
    // For example, if the first fifteen views are found but errorText is not, id still equals
    // ViewIds.orderErrorText and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
