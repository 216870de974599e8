/*
 * Maps the main-screen layout to typed fields: a ConstraintLayout root holding a top frame, a
 * Group, a divider, a spacer, a RecyclerView and three included sub-layouts, each wrapped in its
 * own binding class. inflate obtains the root and passes it to bind, which walks eight ids in a
 * fixed order, wrapping each include as soon as it is found. The first lookup that returns null
 * sends control to a NullPointerException naming that id, so later children are never searched and
 * no partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class MainScreenBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Group groupView;

  @NonNull
  public final ProgressFrameBinding headerBinding;

  @NonNull
  public final RideHeaderBinding navBinding;

  @NonNull
  public final Space spacerView;

  /**
   * Built from the child with the toolbar id, wrapped as ImageTextBinding3.
   */
  @NonNull
  public final ImageTextBinding3 searchBinding;

  /**
   * Held as a plain View; bind does not require any narrower type for the divider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  private MainScreenBinding3(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull Group groupView, @NonNull ProgressFrameBinding headerBinding,
      @NonNull RideHeaderBinding navBinding, @NonNull Space spacerView,
      @NonNull ImageTextBinding3 searchBinding, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.groupView = groupView;
    this.headerBinding = headerBinding;
    this.navBinding = navBinding;
    this.spacerView = spacerView;
    this.searchBinding = searchBinding;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; the parent, if given, only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding3 bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = StringResourceIds.topFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = StringResourceIds.contentGroup;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrame;
      // Each include is fetched as a plain View, null-checked, and only then handed to its
      // binding's bind, so a missing include is named by this method; the same pattern repeats for
      // the ride header and toolbar ids.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ProgressFrameBinding binding_headerBinding = ProgressFrameBinding.bind(headerBinding);

      id = StringResourceIds.rideHeader;
      View navBinding = ViewBindings.findChildViewById(rootView, id);
      if (navBinding == null) {
        break missingId;
      }
      RideHeaderBinding binding_navBinding = RideHeaderBinding.bind(navBinding);

      id = StringResourceIds.spacer;
      Space spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = StringResourceIds.toolbar;
      View searchBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchBinding == null) {
        break missingId;
      }
      ImageTextBinding3 binding_searchBinding = ImageTextBinding3.bind(searchBinding);

      id = StringResourceIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = StringResourceIds.recyclerList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast is the last check, so a root
      // of another type fails with ClassCastException.
      return new MainScreenBinding3((ConstraintLayout) rootView, frameLayout, groupView,
          binding_headerBinding, binding_navBinding, spacerView, binding_searchBinding, dividerView,
          recyclerView);
    }
    // Example: if the spacer is absent, the progress frame and ride header have already been
    // wrapped, but id holds StringResourceIds.spacer and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
