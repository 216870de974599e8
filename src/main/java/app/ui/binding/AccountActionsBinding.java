/*
 * Wraps an inflated account-actions layout in typed references: inflate builds the view tree and
 * passes its root to bind, which looks up each required child once and throws as soon as one is
 * absent. The fields are final, so after bind they keep pointing at the same views for the
 * binding's whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Binds the account actions screen: its toolbar and the group of views that open account deletion.
 */
public final class AccountActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final Group deleteAccountGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AccountActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolbarBinding toolbar, @NonNull Group deleteAccountGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deleteAccountGroup = deleteAccountGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, not parent;
    // parent still supplies layout params, and attaching is done by hand afterwards.
    View root = inflater.inflate(LayoutIds.activityAccountActions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view break out while id still holds the failing id, so
    // the one throw below names the first missing view by its resource name.
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout's root is wrapped by BackToolbarBinding.bind, which takes it as its
      // own root.
      BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);

      id = StringResourceIds.deleteAccountGroup;
      Group deleteAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountGroup == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new AccountActionsBinding((ConstraintLayout) rootView, binding_toolbar,
          deleteAccountGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
