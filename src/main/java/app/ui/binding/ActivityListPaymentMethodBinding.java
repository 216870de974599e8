/*
 * Binds the payment methods list layout: five required children are found under the root in
 * declaration order, two of them (the toolbar and the new badge) are included layouts wrapped in
 * their own bindings, and the instance is built only once all five exist. When one is missing, the
 * exception names the first missing id in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Binds the payment methods list screen: toolbar, progress, the methods list and the add-card row
 * with its new badge.
 */
public final class ActivityListPaymentMethodBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so bind's cast fails if the layout's top element is anything else.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView paymentMethodsRecyclerView;

  @NonNull
  public final LinearLayout clAddPaymentMethod;

  @NonNull
  public final NewBadgeBinding addPaymentMethodNewBadge;

  private ActivityListPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull BackToolbarBinding toolbar, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView paymentMethodsRecyclerView, @NonNull LinearLayout clAddPaymentMethod,
      @NonNull NewBadgeBinding addPaymentMethodNewBadge) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressbar = progressbar;
    this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
    this.clAddPaymentMethod = clAddPaymentMethod;
    this.addPaymentMethodNewBadge = addPaymentMethodNewBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent;
    // parent still provides layout params, and attaching is done by hand.
    View root = inflater.inflate(LayoutIds.activityListPaymentMethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces early returns: on a miss it breaks out with id still set to the
    // failed lookup, and the throw after the block reports that id.
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);

      id = StringResourceIds.progressbar;
      // The generic result is cast to the declared type on assignment, so a widget of another
      // class under this id throws ClassCastException rather than the missing-view exception.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = StringResourceIds.paymentMethodsRecyclerView;
      RecyclerView paymentMethodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRecyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.clAddPaymentMethod;
      LinearLayout clAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (clAddPaymentMethod == null) {
        break missingId;
      }

      id = StringResourceIds.addPaymentMethodNewBadge;
      // Found as a plain View because only its NewBadgeBinding wrapper is stored.
      View addPaymentMethodNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodNewBadge == null) {
        break missingId;
      }
      // The badge layout's root goes to NewBadgeBinding.bind, which treats it as its own root.
      NewBadgeBinding binding_addPaymentMethodNewBadge =
          NewBadgeBinding.bind(addPaymentMethodNewBadge);

      return new ActivityListPaymentMethodBinding((LinearLayout) rootView, binding_toolbar,
          progressbar, paymentMethodsRecyclerView, clAddPaymentMethod,
          binding_addPaymentMethodNewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
