/*
 * Wraps the main screen layout so callers get typed references to its views and to three included
 * subtrees. inflate builds the layout from LayoutIds.main_screen, optionally attaches it, and
 * passes the root to bind. bind looks up each required child by id, wraps the toolbar, price_block
 * and bottom_bar views in their own bindings, and hands everything to the private constructor. A
 * missing child stops bind at the first gap with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * View binding for the main screen layout.
 */
public final class MainScreenBinding4 implements ViewBinding {
  private final ConstraintLayout root;

  public final FragmentContainerView mainFragment;
  public final Group mainGroup;
  public final View topDivider;
  public final View bottomDivider;
  public final CoordinatorLayout coordinator;
  public final TripDetailsBinding2 toolbar;
  /**
   * This is not a child view. bind sets it to the root view itself, so contentLayout and getRoot()
   * return the same object.
   */
  public final ConstraintLayout contentLayout;
  public final ProgressFrameBinding priceBlock;
  public final FragmentContainerView secondaryFragment;
  public final Space spacer;
  public final ImageButton menuButton;
  public final HeaderRowBinding bottomBar;

  /**
   * Private, so only bind builds instances. mainFragment and secondaryFragment share a type, so
   * swapping them here or in the call inside bind still compiles and wires each to the other's
   * container.
   */
  private MainScreenBinding4(ConstraintLayout root, FragmentContainerView mainFragment,
      Group mainGroup, View topDivider, View bottomDivider, CoordinatorLayout coordinator,
      TripDetailsBinding2 toolbar, ConstraintLayout contentLayout, ProgressFrameBinding priceBlock,
      FragmentContainerView secondaryFragment, Space spacer, ImageButton menuButton,
      HeaderRowBinding bottomBar) {
    this.root = root;
    this.mainFragment = mainFragment;
    this.mainGroup = mainGroup;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.priceBlock = priceBlock;
    this.secondaryFragment = secondaryFragment;
    this.spacer = spacer;
    this.menuButton = menuButton;
    this.bottomBar = bottomBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MainScreenBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is inflated unattached and added
   * afterwards, so bind receives the layout's own root rather than the parent.
   */
  public static MainScreenBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layoutId = LayoutIds.main_screen;
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreenBinding4 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id holds the id of the lookup in progress, so a break leaves it naming the first missing
    // view.
    missingId: {
      id = StringResourceIds.main_fragment;
      FragmentContainerView mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = StringResourceIds.main_group;
      Group mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }

      id = StringResourceIds.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = StringResourceIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = StringResourceIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = StringResourceIds.toolbar;
      // toolbar is found as a plain View first, so a missing include is reported under its own id
      // before TripDetailsBinding2.bind runs.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      TripDetailsBinding2 toolbar = TripDetailsBinding2.bind(toolbarView);

      // The content layout is the root view itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = StringResourceIds.price_block;
      View priceBlockView = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockView == null) {
        break missingId;
      }
      ProgressFrameBinding priceBlock = ProgressFrameBinding.bind(priceBlockView);

      id = StringResourceIds.secondary_fragment;
      FragmentContainerView secondaryFragment = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFragment == null) {
        break missingId;
      }

      id = StringResourceIds.main_spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = StringResourceIds.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = StringResourceIds.bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      HeaderRowBinding bottomBar = HeaderRowBinding.bind(bottomBarView);

      return new MainScreenBinding4((ConstraintLayout) rootView, mainFragment, mainGroup,
          topDivider, bottomDivider, coordinator, toolbar, contentLayout, priceBlock,
          secondaryFragment, spacer, menuButton, bottomBar);
    }
    // Example: if main_fragment through coordinator are found but toolbar is absent, id equals
    // StringResourceIds.toolbar here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
