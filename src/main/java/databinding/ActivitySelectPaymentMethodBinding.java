/*
 * Validates and binds the choose-payment-method layout in one pass. inflate creates the layout
 * from LayoutIds and calls bind. bind looks up each StringResourceIds id under the root, stops at
 * the first missing one and throws, naming it. When all are present it builds the binding, with
 * the toolbar and the new badge wrapped in their own bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.ui.binding.BackToolbarBinding;
import app.ui.binding.NewBadgeBinding;

/**
 * Binds the choose-payment-method screen: toolbar, progress, the methods list, the empty state and
 * the add-card row (its label and new badge).
 */
public final class ActivitySelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView paymentMethodsRecyclerView;

  @NonNull
  public final LinearLayout clEmptyCard;

  @NonNull
  public final LinearLayout clAddPaymentMethod;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NewBadgeBinding addPaymentMethodNewBadge;

  /**
   * Only bind calls this, after every lookup succeeded, so all fields are non-null.
   */
  private ActivitySelectPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull BackToolbarBinding toolbar, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView paymentMethodsRecyclerView, @NonNull LinearLayout clEmptyCard,
      @NonNull LinearLayout clAddPaymentMethod, @NonNull TextView titleView,
      @NonNull NewBadgeBinding addPaymentMethodNewBadge) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressbar = progressbar;
    this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
    this.clEmptyCard = clEmptyCard;
    this.clAddPaymentMethod = clAddPaymentMethod;
    this.titleView = titleView;
    this.addPaymentMethodNewBadge = addPaymentMethodNewBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params. The root is added
    // afterwards, so bind gets the inflated view rather than the parent.
    View root = inflater.inflate(LayoutIds.activitySelectPaymentMethod, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on leaving the block it names the first view found
    // missing.
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after its own check, before the later views are looked up. Any
      // exception from BackToolbarBinding.bind therefore comes ahead of a missing-id error for
      // those views.
      BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);

      id = StringResourceIds.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = StringResourceIds.paymentMethodsRecyclerView;
      RecyclerView paymentMethodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRecyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.clEmptyCard;
      LinearLayout clEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyCard == null) {
        break missingId;
      }

      id = StringResourceIds.clAddPaymentMethod;
      LinearLayout clAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (clAddPaymentMethod == null) {
        break missingId;
      }

      id = StringResourceIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Unlike the toolbar, the badge is bound only after the last check has passed.
      id = StringResourceIds.addPaymentMethodNewBadge;
      View addPaymentMethodNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodNewBadge == null) {
        break missingId;
      }
      NewBadgeBinding binding_addPaymentMethodNewBadge =
          NewBadgeBinding.bind(addPaymentMethodNewBadge);

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivitySelectPaymentMethodBinding((LinearLayout) rootView, binding_toolbar,
          progressbar, paymentMethodsRecyclerView, clEmptyCard, clAddPaymentMethod, titleView,
          binding_addPaymentMethodNewBadge);
    }
    // The message carries the full resource name of the missing id, such as package:id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
