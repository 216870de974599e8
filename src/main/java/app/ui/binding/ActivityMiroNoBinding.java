/*
 * Binds the privacy center layout: bind resolves four required children in a set order, wraps the
 * two included layouts in their own bindings, and builds the instance only when all four were
 * found. inflate produces the root and leaves all lookups to bind.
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
 * Binds the privacy center screen: toolbar, the list of legal documents, the withdraw-consent
 * button and the loading overlay.
 */
public final class ActivityMiroNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button withdrawConsent;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ActivityMiroNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolbarBinding toolbar, @NonNull RecyclerView recyclerView,
      @NonNull Button withdrawConsent, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.withdrawConsent = withdrawConsent;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiroNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiroNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root, not parent; parent
    // still lends layout params, and the attach is done manually.
    View root = inflater.inflate(LayoutIds.activityMiroNo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiroNoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup bail out with id left at the id that failed, so the code
    // after the block throws one message naming the first missing view.
    missingId: {
      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);

      id = StringResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = StringResourceIds.withdrawConsent;
      // Typed as Button, so a different widget class under this id makes the assignment throw
      // ClassCastException.
      Button withdrawConsent = ViewBindings.findChildViewById(rootView, id);
      if (withdrawConsent == null) {
        break missingId;
      }

      id = StringResourceIds.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // The root cast needs the layout's top element to be a ConstraintLayout.
      return new ActivityMiroNoBinding((ConstraintLayout) rootView, binding_toolbar,
          recyclerView, withdrawConsent, binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
