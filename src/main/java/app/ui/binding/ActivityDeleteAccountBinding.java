/*
 * Binds the delete-account layout: bind walks its four required children in a fixed order, wraps
 * the two included layouts (toolbar and loading overlay) in their own bindings, and builds the
 * instance only after every lookup has succeeded, so a half-filled binding never exists. inflate
 * only produces the root that bind receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Binds the delete account screen: toolbar, the list of reasons, the action button and the loading
 * overlay.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolbarBinding toolbar, @NonNull RecyclerView recyclerView,
      @NonNull Button actionButton, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater hands back the layout root, not parent; parent
    // still supplies layout params, and the optional attach is done by hand.
    View root = inflater.inflate(LayoutIds.activityDeleteAccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for early returns: each miss breaks out with id left at the
    // failing lookup, and the code after the block turns that id into the exception message.
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout's root goes to BackToolbarBinding.bind, which receives it as its own
      // root.
      BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);

      id = StringResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = StringResourceIds.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, binding_toolbar,
          recyclerView, actionButton, binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
